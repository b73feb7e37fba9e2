/*
 * Collects a focus-session plan as a content label of at most 10 characters plus a minute count
 * from a seek bar, then hands both to the caller through onResult. onCreate wires things in a
 * fixed order: switch state first, then styling and preset values, then the history chips, then
 * the listeners. Picking a history chip fills the text field and restores that entry's saved
 * minutes. Starting a session is gated on usage-stats access and, on API 23 and up, overlay
 * permission when the app-list switch is on, with notice dialogs shown for whatever is missing.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.provider.Settings
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import t.ext.ViewUtils
import t.ext.dpToPxFloat
import app.prefs.AppPrefs
import app.push.EventTracker
import app.push.ToastHelper
import app.schedule.adapter.HistoryClassNameItemBinder
import com.blankj.utilcode.util.ShadowUtils
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.item.HistoryClassNameItemBean
import com.solnevik.schedule.databinding.DialogFocusPlanBinding
import com.solnevik.schedule.widgets.scene.SceneDataHelper

/**
 * style chooses the palette, where any value other than STYLE_DEFAULT gets the "again" look. When
 * constraintWhiteMode is true the switch starts on and cannot be toggled.
 */
class FocusPlanDialog(
    val ctx: FragmentActivity,
    val from: String,
    private val style: Int,
    private val constraintWhiteMode: Boolean,
    private val onResult: (
        time: Int,
        content: String,
        constraintWhiteMode: Boolean
    ) -> Unit,
    private val onClose: () -> Unit
) : BaseDialog(ctx) {

    companion object {
        const val STYLE_DEFAULT = 1  //默认风格
        const val STYLE_AGAIN = 2   //再次专注风格
    }

    val binding: DialogFocusPlanBinding by lazy {
        DialogFocusPlanBinding.inflate(layoutInflater)
    }
    private var textColor = 0
    private var accentColor = 0

    /**
     * Holds the minutes last reported by the seek bar. It changes only in the scroll listener, so
     * it stays 0 until the bar reports a value.
     */
    private var scrollTime = 0  //滚动的时间

    /**
     * The callback passed here unchecks the app-list switch unless constraintWhiteMode forces it
     * on.
     */
    private val usageAccessDialog: StrictFocusNoticeDialog by lazy {
        StrictFocusNoticeDialog(ctx, StrictFocusNoticeDialog.TYPE_USAGE_STATS) {
            if (!constraintWhiteMode) {
                binding.swOpenList.isChecked = false
            }
        }
    }

    private val overlayDialog: StrictFocusNoticeDialog by lazy {
        StrictFocusNoticeDialog(ctx, StrictFocusNoticeDialog.TYPE_OVERLAY) { }
    }

    private val tipeDialog: AppListDialog by lazy {
        AppListDialog(ctx)
    }

    /**
     * Backing list for historyListAdapter. The adapter holds this same instance, so changes are
     * mutated in place and followed by notifyDataSetChanged.
     */
    private val historyItems = mutableListOf<HistoryClassNameItemBean>()
    private val historyListAdapter = MultiTypeAdapter(historyItems)
    /**
     * Seeds the seek bar position in setStyle. It must be set through setPlanMinutes before
     * onCreate runs to have any effect.
     */
    private var planTime = 25   //计划时间
    private var planContent = ""    //计划内容

    @SuppressLint("ClickableViewAccessibility")
    private fun initListener() {
        binding.ivClose.setOnClickListener {
            dismiss()
            onClose()
        }
        // Checks run in order: usage-stats access when the switch is on, then non-empty content,
        // then overlay permission. Only after all pass is history saved, the dialog dismissed and
        // the result delivered.
        binding.tvStart.setOnClickListener {
            if (binding.swOpenList.isChecked && !hasUsageStatsPermission()) {
                showUsageAccessIfDenied()
                return@setOnClickListener
            }
            val content = binding.etContent.text.toString()
            EventTracker.instance.reportZxsStart(from, "")
            if (content.isNotEmpty()) {
                // The overlay check applies only on API 23 and up, because
                // Settings.canDrawOverlays does not exist below that level.
                if (binding.swOpenList.isChecked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(
                        ctx
                    )
                ) {
                    overlayDialog.show()
                    return@setOnClickListener
                }
                // Stores the content under the "history_study_name" key together with the current
                // minutes, which initHistoryList later reads back to restore the bar.
                AppPrefs.saveHistoryItem(
                    content,
                    scrollTime,
                    "history_study_name"
                )
                dismiss()

                // Minutes are converted to seconds here, so 25 becomes 1500. The text is read
                // again from the field rather than from content.
                onResult(
                    scrollTime * 60,
                    binding.etContent.text.toString(),
                    binding.swOpenList.isChecked
                )
                SceneDataHelper.instance.notifyStudyState.postValue(true)
            } else {
                ToastUtils.showShort("请输入自习内容")
            }
        }
        binding.seekBar.setOnScrollListener {
            scrollTime = it
            binding.tvFocusBarTime.setText(
                "${it}min"
            )
        }

        // Drops an inserted source equal to a single space. It rejects any insertion once the
        // existing text already has 10 or more characters, and returning null accepts the input
        // unchanged.
        val sceneInputFilter = InputFilter { source, start, end, dest, dstart, dend ->
            if (source == " ") {
                ""
            } else {
                if (dest.length >= 10) {
                    ""
                } else {
                    null
                }
            }
        }
        binding.etContent.filters = arrayOf(sceneInputFilter)

        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Backstop for text longer than 10 characters that gets past the filter, cutting it
            // back to its first 10 characters.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrEmpty() && s.length > 10) {
                    binding.etContent.setText(s.subSequence(0, 10))
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        val clickListener = View.OnClickListener {
            ViewUtils.goneView(binding.gpScoreNotice)
        }
        binding.vFakeClick.setOnClickListener(clickListener)

        // Turning the switch on may open the usage notice and the score notice. Turning it off
        // switches fsnNotice to content 1 and hides the notice group unless showFocusPop contains
        // "1".
        binding.swOpenList.setOnCheckedChangeListener { _, isChecked ->
            val showFocusPop = AppPrefs.showFocusPop
            if (isChecked) {
                showNoticeIfNeeded(showFocusPop)
            } else {
                binding.fsnNotice.setNoticeContent(1)
                if (!showFocusPop.contains("1")) {
                    ViewUtils.hideView(binding.gpScoreNotice)
                }
            }
        }
        // Returning true consumes every touch, so the switch never toggles in this mode. Only
        // ACTION_DOWN shows the toast, which keeps it to one toast per press.
        if (constraintWhiteMode) {
            binding.swOpenList.setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    ToastHelper.instance.showLongToast("静下心来好好学习吧")
                }
                true
            }
        }
        binding.tvSetting.setOnClickListener {
            EventTracker.instance.reportZxsWhite()
            tipeDialog.show()
        }
    }

    /**
     * Changes colors and images only for the non-default style. Content and seek-bar seeding run
     * for both styles.
     */
    private fun setStyle() {
        if (style != STYLE_DEFAULT) {
            //再次专注
            EventTracker.instance.reportZzsxjzzIm()
            textColor = Color.parseColor("#333333")
            accentColor = Color.parseColor("#6275CE")
            binding.ivClose.setImageResource(R.drawable.ic_plan_close_again)

            binding.seekBar.setPaintColor(accentColor)
            binding.tvTitle.setTextColor(textColor)
            binding.tvFocusTitleTime.setTextColor(textColor)
            binding.tvFocusBarTime.setTextColor(textColor)

            binding.ivLine.setColorFilter(accentColor)
            binding.tvStart.setBackgroundResource(R.drawable.bg_sure_blue)
            binding.tvStart.setTextColor(Color.parseColor("#ffffff"))
            binding.ivPointer.setImageResource(R.drawable.ic_pointer_blue)
            binding.ivTitle.setImageResource(R.drawable.ic_focus_title_again)
        }
        if (planContent.isNotEmpty()) {
            binding.etContent.setText(planContent)
        }
        // A planTime of 0 or less puts the bar at scale 38. Otherwise the scale is (planTime +
        // 100) / 5, so 25 minutes gives 125 / 5 = 25.
        if (planTime <= 0) {
            binding.seekBar.setCurScale(38)
        } else {
            // The scale is applied 200 ms later through the view's message queue instead of
            // immediately.
            binding.seekBar.postDelayed({
                binding.seekBar.setCurScale((planTime + 100) / 5)
            }, 200)
        }
        ShadowUtils.apply(
            binding.scrollLayout,
            ShadowUtils.Config()
                .setShadowColor(
                    Color.parseColor("#1AFFCB83"),
                    Color.parseColor("#1AFFCB83")
                )
                .setShadowRadius(1f.dpToPxFloat)
        )

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Set before initListener attaches the checked-change listener, so this initial value does
        // not trigger the notices.
        binding.swOpenList.isChecked = constraintWhiteMode

        // Runs before the input filter and watcher are attached, so preset content set here
        // bypasses the 10-character limits.
        setStyle()
        initHistoryList()
        loadHistoryData()
        initListener()
        setCancelable(false)
    }

    /**
     * A tap on an unselected chip makes it the only selected one, copies its name into the field
     * with the cursor at the end, and moves the bar to the saved minutes using the same (time +
     * 100) / 5 mapping. The bar stays put if the name has no saved time.
     */
    private fun initHistoryList() {
        historyListAdapter.register(
            HistoryClassNameItemBean::class,
            HistoryClassNameItemBinder(
                { item ->
                    if (!item.isSelected) {
                        historyItems.forEach { item ->
                            item.isSelected = false
                        }
                        item.isSelected = true
                        historyListAdapter.notifyDataSetChanged()
                        binding.etContent.apply {
                            setText(item.className)
                            setSelection(text.length)
                        }
                        val historyMap =
                            AppPrefs.getHistoryMap("history_study_name")
                        val time = historyMap[item.className]
                        time?.let {
                            binding.seekBar.setCurScale((time + 100) / 5)
                        }
                    }
                },
                HistoryClassNameItemBinder.STYLE_DEFAULT,
                true
            )
        )
        binding.rvTargetHistory.apply {
            val manager = ChipsLayoutManager.newBuilder(context).build()
            manager.setScrollingEnabled(false)
            layoutManager = manager
            // The qualified this refers to the dialog's adapter and not to a property of the
            // RecyclerView inside apply.
            adapter = this@FocusPlanDialog.historyListAdapter
        }
    }

    private fun loadHistoryData() {
        val dataList = AppPrefs.getHistoryList("history_study_name")
        historyItems.clear()
        dataList.forEach {
            val bean = HistoryClassNameItemBean(it)
            historyItems.add(bean)
        }
        // The list is reversed from the stored order before display.
        historyItems.reverse()
        // historyLine is shown when there is no history and hidden when chips exist.
        if (historyItems.isEmpty()) {
            ViewUtils.showView(binding.historyLine)
        } else {
            ViewUtils.hideView(binding.historyLine)
        }
        historyListAdapter.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
        binding.etContent.requestFocus()
    }

    /**
     * The posted call runs on the switch's message queue after show returns, so the notices appear
     * over an already displayed dialog. This runs only if the switch is already on, for example
     * because constraintWhiteMode is set.
     */
    override fun show() {
        super.show()
        EventTracker.instance.reportZxszz(AppPrefs.studyFrom)
        //通知显示弹窗
        if (binding.swOpenList.isChecked) {
            binding.swOpenList.post {
                showNoticeIfNeeded(AppPrefs.showFocusPop)
            }
        }
    }

    /**
     * Always checks usage access first. The score notice appears with content 2 unless
     * showFocusPop starts with "1".
     */
    private fun showNoticeIfNeeded(showFocusPop: String) {
        showUsageAccessIfDenied()
        if (!showFocusPop.startsWith("1")) {
            binding.fsnNotice.setNoticeContent(2)
            ViewUtils.showView(binding.gpScoreNotice)
        }
    }

    /**
     * The isShowing check keeps repeated calls from the switch and start button from re-showing a
     * dialog that is already open.
     */
    private fun showUsageAccessIfDenied() {
        if (!usageAccessDialog.isShowing && !hasUsageStatsPermission()) {
            usageAccessDialog.show()
        }
    }

    /**
     * Queries the app-op by its string name for this app's uid and package, and any exception from
     * checkOp is swallowed. The result is true only when the mode equals MODE_ALLOWED.
     */
    fun hasUsageStatsPermission(): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        var mode = 0
        try {
            mode = appOps.checkOp(
                "android:get_usage_stats", Process.myUid(),
                context.packageName
            )
        } catch (ignore: Exception) {
        }
        return mode == AppOpsManager.MODE_ALLOWED
    }

    /**
     * Stores the text for setStyle and also writes it to the field right away. Binding is lazy, so
     * this works even before onCreate.
     */
    fun setPresetText(text: String) {
        planContent = text
        if (text.isNotEmpty()) {
            binding.etContent.setText(text)
        }
    }

    /**
     * The argument must be non-null, since the !! operator throws on null.
     */
    fun setPlanMinutes(time: Int?) {
        planTime = time!!
    }

    /**
     * Both dimensions return MATCH_PARENT, so the dialog fills the window.
     */
    override fun getHeight(): Int =
        ViewGroup.LayoutParams.MATCH_PARENT

    override fun getWidth(): Int =
        ViewGroup.LayoutParams.MATCH_PARENT
}
