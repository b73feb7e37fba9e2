/*
 * Full-screen dialog for planning a study session that back presses and outside taps cannot
 * dismiss. The user types content of up to 10 characters or picks a past entry, then sets minutes
 * on a scale. Style NEW keeps the default look, while any other style recolours the views blue and
 * reports a different show event. Picking a history chip fills in the text and restores that
 * entry's saved time on the scale. Start saves the content and time to history, closes, calls
 * onResult and posts a study-state update; close dismisses and then calls onClose.
 */
package com.solnevik.schedule.dialogs

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.view.ViewGroup
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.blankj.utilcode.util.ShadowUtils
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.item.HistoryClassNameItemBean
import com.solnevik.schedule.configs.AppConfig
import com.solnevik.schedule.databinding.DialogFocusPlanBinding
import com.solnevik.schedule.helpers.DataReportHelper
import com.solnevik.schedule.itembinders.HistoryClassNameItemBinder
import com.solnevik.schedule.widgets.ruler.BaseScaleView
import com.solnevik.schedule.widgets.scene.SceneDataHelper
import app.format.dp

/**
 * @description: 专注规划弹框  包含自习室弹框
 *     NEW   -  全新规划弹框样式
 *     AGAIN - 第二次规划弹框样式
 */
class FocusPlanDialog(
    ctx: Context,
    private val style: Int,
    private val onResult: (time: Int, content: String) -> Unit,
    private val onClose: () -> Unit
) : BindingDialog(ctx) {


    /**
     * Accent colour for the scale and divider, assigned only for non-NEW styles.
     */
    private var mSeekBarColor = 0
    private val mHistoryItems = mutableListOf<HistoryClassNameItemBean>()
    /**
     * The adapter reads mHistoryItems directly, so the list is edited in place and the adapter is
     * notified afterwards.
     */
    private val mHistoryAdapter = MultiTypeAdapter(mHistoryItems)

    companion object {
        const val NEW = 1
        const val AGAIN = 2
    }

    private val mBinding by lazy {
        DialogFocusPlanBinding.inflate(
            layoutInflater,
        )
    }

    /**
     * The binder is registered in initHistoryRv before items are loaded and the adapter is
     * notified.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        initView()
        initHistoryRv()
        initHistoryItems()
        initListener()
        setCancelable(false)
    }

    private fun initView() {

        if (style != NEW) {
            DataReportHelper.studyPlanShow()
            mTitleColor = Color.parseColor("#333333")
            mSeekBarColor = Color.parseColor("#6275CE")
            with(mBinding) {
                ivClose.setImageResource(R.drawable.ic_plan_close_again)
                seekBar.setPaintColor(mSeekBarColor)
                tvTitle.setTextColor(mTitleColor)
                tvFocusTitleTime.setTextColor(mTitleColor)
                tvFocusBarTime.setTextColor(mTitleColor)
                ivLine.setColorFilter(mSeekBarColor)
                tvStart.setBackgroundResource(R.drawable.bg_sure_blue)
                tvStart.setTextColor(Color.parseColor("#ffffff"))
                ivPointer.setImageResource(R.drawable.ic_pointer_blue)
                ivTitle.setImageResource(R.drawable.ic_focus_title_again)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    etContent.setTextCursorDrawable(R.drawable.ic_cursor_focus_blue)
                }
                etContent.setBackgroundResource(R.drawable.bg_focus_input_blue)
            }

        } else {
            DataReportHelper.studyRoomFocusPlanDialogShow()
        }
        // Starting position of the scale; picking a history entry or scrolling moves it later.
        mBinding.seekBar.setCurScale(38)
        //处理阴影投影问题
        ShadowUtils.apply(
            mBinding.scrollLayout,
            ShadowUtils.Config().setShadowColor(Color.parseColor("#1AFFCB83"), Color.parseColor("#1AFFCB83"))
                .setShadowRadius(1f.dp)
        )
    }

    /**
     *  添加历史记录item
     */
    private fun initHistoryItems() {
        //获取历史记录 并翻转列表
        val list = AppConfig.getHistoryList("history_study_name")
        mHistoryItems.clear()
        list.forEach {
            mHistoryItems.add(HistoryClassNameItemBean(it))
        }
        mHistoryItems.reverse()
        mHistoryAdapter.notifyDataSetChanged()
    }

    /**
     *  初始化历史记录列表
     */
    private fun initHistoryRv() {
        // 2 为蓝色样式，1 为默认样式
        val historyItemTheme = if (style != NEW) 2 else 1
        mHistoryAdapter.register(HistoryClassNameItemBean::class, HistoryClassNameItemBinder({
            // Fills the input with the chosen name and puts the cursor at its end. A saved time
            // for that name, for example 90, sets the scale to (90 + 100) / 5 = 38.
            it.className.apply {
                mBinding.etContent.setText(this)
                mBinding.etContent.setSelection(mBinding.etContent.length())
                //历史记录选中后同时可以选中指定时间
                AppConfig
                    .getHistoryMap("history_study_name")[it.className]
                    ?.let { time -> mBinding.seekBar.setCurScale((time + 100) / 5) }
            }
        }, historyItemTheme, true))
        mBinding.rvTargetHistory.also {
            val layoutManager = ChipsLayoutManager
                .newBuilder(it.context)
                .build()
            // Chips wrap into rows, and the list does not scroll on its own.
            layoutManager.setScrollingEnabled(false)
            it.layoutManager = layoutManager
            it.adapter = mHistoryAdapter
        }
    }

    /**
     * Focus goes to the input each time the dialog starts.
     */
    override fun onStart() {
        super.onStart()
        mBinding.etContent.requestFocus()
    }


    private fun initListener() {
        with(mBinding) {
            ivClose.setOnClickListener {
                dismiss()
                onClose()
            }
            tvStart.setOnClickListener {
                val content = etContent.text.toString()
                // Empty content only shows a toast and keeps the dialog open. Otherwise the time
                // is saved under the content exactly as typed.
                if (content.isNotEmpty()) {
                    AppConfig.putHistoryMap(content, mTime, "history_study_name")
                    this@FocusPlanDialog.dismiss()
                    // The scale value is shown with a "min" suffix and multiplied by 60 here, so
                    // 25 is passed as 1500.
                    onResult(mTime * 60, etContent.text.toString())
                    SceneDataHelper.instance.notifyStudyState.postValue(true)
                } else {
                    ToastUtils.showShort("请输入自习内容")
                }
            }
        }

        mBinding.seekBar.setOnScrollListener(object : BaseScaleView.OnScrollListener {
            override fun onScaleScroll(scale: Int) {
                // mTime is assigned only here, so Start uses whatever scale value was last
                // reported.
                mTime = scale
                mBinding.tvFocusBarTime.text = "${scale}min"
            }
        })

        // Assigning a new array replaces any filters already on the field.
        mBinding.etContent.filters = arrayOf<InputFilter>(ContentInputFilter)

    }

    override fun setWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun setHeight() = ViewGroup.LayoutParams.MATCH_PARENT

    private fun setFocusTime(time: Int?) {
        mBinding.tvFocusBarTime.text = time.toString()
    }

    /**
     * Minutes chosen on the scale, written by the scroll listener and read when Start is pressed.
     */
    private var mTime = 0
    /**
     * Title text colour, assigned only for non-NEW styles.
     */
    private var mTitleColor: Int = 0
}
