/*
 * Shows two pages of note books in a pager that the user cannot swipe: page 0 reads
 * NoteBookCache.primaryBooks and page 1 reads secondaryBooks. The tab click areas switch pages and
 * move titleBg, and the write button's visibility follows the current page's list. Search runs
 * through the MotionLayout searchContainer: the open, cancel and cover handlers start its
 * transitions, and this activity's completion listener focuses or collapses the search views.
 * SearchTextWatcher and UpdateNoteEvent both refresh searchResView. A popup menu built once in
 * initView offers actions for the current page.
 */
package com.solnevik.schedule.activities.note

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.KeyboardUtils
import com.solnevik.schedule.R
import com.solnevik.schedule.adapter.NoteMainVpAdapter
import com.solnevik.schedule.beans.event.UpdateNoteEvent
import com.solnevik.schedule.databinding.ActivityNoteMainBinding
import app.note.property.KeyboardHideTask
import app.prefs.AppPrefs
import app.push.BoardHelper
import app.push.EventLogger
import app.push.EventTracker
import app.push.NoteBookCache
import app.push.ToastHelper
import app.push.UserManager
import app.note.dialog.ChangeNoteBookOrderDialog
import app.note.dialog.NoteBookVipDialog
import app.note.dialog.PasswordDialog
import app.note.dialog.PrivacyDescDialog
import app.format.DimenUtils
import me.simple.nm.NiceActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import t.ext.hideView
import t.ext.invisibleView
import t.ext.onClick
import t.ext.showView

class NoteMainActivity : NiceActivity<ActivityNoteMainBinding>() {

    /**
     * Created on first access and scoped to this activity through ViewModelProvider(this), so it
     * is kept across configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(NoteMainViewModel::class.java)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, NoteMainActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned only by showMoreMenu during initView; showMorePopupWindow and the menu's own
     * lambdas use it without an initialization check.
     */
    private lateinit var mPopWindow: PopupWindow
    /**
     * changeOrderDialog, openPrivacyDesDialog and aboutPasswordDialog are guarded with
     * isInitialized where the menu uses them; privacyVipDialog is used directly.
     */
    internal lateinit var changeOrderDialog: ChangeNoteBookOrderDialog
    private lateinit var privacyVipDialog: NoteBookVipDialog
    internal lateinit var openPrivacyDesDialog: PrivacyDescDialog
    internal lateinit var aboutPasswordDialog: PasswordDialog

    override fun initView() {
        // The guard keeps EventBus from registering the same subscriber twice; onDestroy undoes
        // this with the matching unregister.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        changeOrderDialog = ChangeNoteBookOrderDialog(this)
        privacyVipDialog = NoteBookVipDialog(this, "首页气泡密码设置")
        openPrivacyDesDialog = PrivacyDescDialog(this)
        aboutPasswordDialog = PasswordDialog(this)

        // Must run before any popup or menu click, because it is what assigns mPopWindow.
        showMoreMenu()

        binding.searchResView.isSearch = true
        // White background with 30dp corners, matching the collapsed search state that
        // onTransitionCompleted restores.
        val searchBg = GradientDrawable()
        searchBg.setColor(ColorStateList.valueOf(Color.WHITE))
        searchBg.cornerRadius = DimenUtils.dp2px(30).toFloat()
        binding.searchBg.background = searchBg

        // Pages change only through the tab click areas, which also move titleBg and update the
        // write button.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = NoteMainVpAdapter(this)

        BoardHelper.instance.showDraftDialog(this,"本子外")
    }

    override fun initData() {
    }

    override fun initListener() {
        observeNoteChanges()
        // Gives searchWhiteBg a click listener that does nothing.
        binding.searchWhiteBg.onClick(block = EmptyClick)
        binding.searchBg.onClick(block = SearchOpenClick(binding))
        binding.writeNoteImg.onClick(
            block = AddNoteClick(
                binding,
                this
            )
        )
        binding.cancelTv.onClick(block = SearchCancelClick(binding))
        binding.searchCover.onClick(block = SearchCoverClick(binding))
        // Only completion is handled. R.id.end is the open search state, and any other completed
        // state is treated as closed.
        binding.searchContainer.setTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionStarted(motionLayout: MotionLayout?, v: Int, v1: Int) {
            }

            override fun onTransitionChange(
                motionLayout: MotionLayout?,
                v: Int,
                v1: Int,
                v2: Float
            ) {
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, id: Int) {
                if (id == R.id.end) {
                    // Focus is requested before the delayed task and the text reset.
                    binding.searchEdt.requestFocus()
                    // Runs KeyboardHideTask on the main thread 200 ms after the focus
                    // request.
                    Handler(Looper.getMainLooper()).postDelayed(
                        KeyboardHideTask,
                        200
                    )
                    // Clearing the text reaches SearchTextWatcher's empty branch, which clears
                    // searchResView and hides it until a word is typed.
                    binding.searchEdt.setText("")
                    // Grey (#F2F2F2) rounded background marks the search box as open.
                    val searchBg = GradientDrawable()
                    searchBg.setColor(ColorStateList.valueOf(Color.parseColor("#F2F2F2")))
                    searchBg.cornerRadius = DimenUtils.dp2px(30).toFloat()
                    binding.searchBg.background = searchBg
                } else {
                    // Closing hides the keyboard, the cover and the results, then restores the
                    // white background from initView.
                    KeyboardUtils.hideSoftInput(this@NoteMainActivity)
                    binding.searchCover.hideView()
                    binding.searchResView.hideView()
                    // The cover is hidden and made fully transparent.
                    binding.searchCover.alpha = 0f
                    val searchBg = GradientDrawable()
                    searchBg.setColor(ColorStateList.valueOf(Color.WHITE))
                    searchBg.cornerRadius = DimenUtils.dp2px(30).toFloat()
                    binding.searchBg.background = searchBg
                }
            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout?,
                v: Int,
                b: Boolean,
                v1: Float
            ) {
            }

        })

        binding.ivToolbarBack.onClick { finish() }
        // The two areas share titleBg and the write button, so each calls updateWriteButton after
        // switching pages.
        binding.dayRecordClickArea.onClick { showDayRecordPage() }
        binding.studyRecordClickArea.onClick { showStudyRecordPage() }
        binding.moreImage.onClick { showMorePopupWindow() }
        binding.searchEdt.addTextChangedListener(SearchTextWatcher(binding))
    }

    override fun onDestroy() {
        super.onDestroy()
        // NoteBookCache is reset unless the cached menu's layoutType is exactly 3. For example,
        // null or 2 resets the cache, and 3 keeps it.
        val layoutType = BoardHelper.instance.getCachedMenu()?.layoutType
        if (layoutType==null || layoutType!=3){
            NoteBookCache.instance.reset()
        }
        // Unregisters so that no further UpdateNoteEvent reaches a destroyed activity.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }


    //弹出更多弹窗
    private val location = IntArray(2)
    private fun showMorePopupWindow() {
        binding.moreImage.getLocationInWindow(location)

        // A null user or a null isVip counts as false, and the flag is left as inflated.
        if (UserManager.instance.user?.isVip?:false){
            val vipFlagImage = mPopWindow.contentView.findViewById<View>(R.id.vipFlagImage)
            vipFlagImage.showView()
        }

        // Anchored to the top-end corner of the root with x offset 0, so it sits at the end edge.
        // Its y is the icon's top plus its height, so it sits just below the icon: a top of 120px
        // and a height of 48px give 168.
        mPopWindow.showAtLocation(
            binding.root,
            Gravity.END or Gravity.TOP,
            DimenUtils.dp2px(0),
            location[1] + binding.moreImage.height
        )
    }

    private fun showDayRecordPage() {
        // Pins the highlight titleBg to start, end and top of dayRecordTv so it sits behind that
        // label.
        val layoutParams = binding.titleBg.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.endToEnd = R.id.dayRecordTv
        layoutParams.startToStart = R.id.dayRecordTv
        layoutParams.topToTop = R.id.dayRecordTv
        binding.titleBg.layoutParams = layoutParams

        binding.dayRecordBuilding.hideView()
        // Page 1 is the secondaryBooks page and is shown with a smooth scroll.
        binding.viewPager.setCurrentItem(1, true)

        updateWriteButton()
    }

    private fun showStudyRecordPage() {
        // Page 0 makes dayRecordBuilding invisible, while page 1 uses hideView on it.
        binding.dayRecordBuilding.invisibleView()

        val layoutParams = binding.titleBg.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.endToEnd = R.id.studyRecordTv
        layoutParams.startToStart = R.id.studyRecordTv
        layoutParams.topToTop = R.id.studyRecordTv
        binding.titleBg.layoutParams = layoutParams

        // Page 0 is the primaryBooks page.
        binding.viewPager.setCurrentItem(0, true)

        updateWriteButton()
    }

    private fun observeNoteChanges() {
        // The emitted value is ignored; each change only re-checks the write button for the
        // current page.
        viewModel.switchState.observe(this) {
            updateWriteButton()
        }
    }


    /**
     * The write button shows only when the current page's list has a book (AddNoteClick writes in
     * its first one); a null or empty list hides it.
     */
    private fun updateWriteButton() {
        val list = if (binding.viewPager.currentItem == 0) {
            NoteBookCache.instance.primaryBooks
        } else {
            NoteBookCache.instance.secondaryBooks
        }

        // For example, a list of size 0 hides the button, and a list of size 1 or more shows it.
        if (list == null || list.isEmpty()) {
            binding.writeNoteImg.hideView()
        } else {
            binding.writeNoteImg.showView()
        }
    }

    /**
     * Delivered on the main thread. Results refresh only while searchResView is visible, reusing
     * the text already in searchEdt as the key in the same clear-then-refetch order as
     * SearchTextWatcher.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateNoteEvent(event: UpdateNoteEvent) {
        if (binding.searchResView.visibility == View.VISIBLE) {
            binding.searchResView.keyText = binding.searchEdt.text.toString()
            binding.searchResView.clear()
            binding.searchResView.reGetRecord()
        }
    }

    /**
     * 创建更多弹窗
     */
    private fun showMoreMenu() {
        // Inflated without a parent because a PopupWindow hosts it.
        val view = LayoutInflater.from(this).inflate(R.layout.layout_notebook_more, null)
        val addLessonTv = view.findViewById<TextView>(R.id.addLesson)
        addLessonTv.onClick {
            EventLogger.instance.logUiClick("新建本子", "气泡")
            val curList = if (binding.viewPager.currentItem == 0) {
                //添加的是笔记
                NoteBookCache.instance.primaryBooks
            } else {
                //添加的是日记
                NoteBookCache.instance.secondaryBooks
            }
            // With a null list, the tap is only logged and the popup is dismissed; no create event
            // is reported.
            if (curList != null) {
                EventTracker.instance.reportNoteCreateCk(
                    "气泡",
                    if (binding.viewPager.currentItem == 0) "笔记" else "日记"
                )
                // At 30 or more books on the current page, a toast is shown. The early return
                // skips mPopWindow.dismiss(), so the popup stays open.
                if (curList.size >= 30) {
                    ToastHelper.instance.showLongToast("本子数已达上限~")
                    return@onClick
                }
                // The second argument is 0 for the page-0 books and 1 for the page-1 books.
                CreateNewNoteBookActivity.launch(
                    this,
                    if (binding.viewPager.currentItem == 0) 0 else 1,
                    true,
                    "气泡"
                )
            }
            mPopWindow.dismiss()
        }

        val importFromSchoolTv = view.findViewById<TextView>(R.id.importFromSchoolTv)
        importFromSchoolTv.onClick {
            if (this::changeOrderDialog.isInitialized){
                if (binding.viewPager.currentItem == 0) {
                    // A null list is replaced by an empty ArrayList, and the number passed marks
                    // the page, 0 or 1.
                    changeOrderDialog.setBookData(NoteBookCache.instance.primaryBooks?:ArrayList(),0)
                } else {
                    changeOrderDialog.setBookData(NoteBookCache.instance.secondaryBooks?:ArrayList(),1)
                }
            }
            mPopWindow.dismiss()
        }
        val scanTv = view.findViewById<TextView>(R.id.scanTv)
        scanTv.onClick {
            if (binding.viewPager.currentItem==0){
                // Flips the stored toggle for the current page only and sets that page's checked
                // value to true.
                AppPrefs.instance.noteBookToggle = !AppPrefs.instance.noteBookToggle
                viewModel.dayChecked.value = true
            }else{
                AppPrefs.instance.diaryBookToggle = !AppPrefs.instance.diaryBookToggle
                viewModel.studyChecked.value = true
            }
            mPopWindow.dismiss()
        }

        val exportPicture = view.findViewById<TextView>(R.id.exportPicture)
        exportPicture.onClick {
            // VIP users with an empty or missing PasswordMd5 get the description dialog, and those
            // with one get the password dialog. Others get the VIP dialog for the current page's
            // type after the impression is reported.
            if (UserManager.instance.user?.isVip ?: false){
                if (NoteBookCache.instance.user?.PasswordMd5.isNullOrEmpty()){
                    if (this::openPrivacyDesDialog.isInitialized) {
                        openPrivacyDesDialog.showWithPasswordState(true)
                    }
                }else{
                    //如果有密码
                    if (this::aboutPasswordDialog.isInitialized) {
                        aboutPasswordDialog.show()
                    }
                }
            }else{
                val type=   if (binding.viewPager.currentItem == 0) "笔记" else "日记"
                //非会员
                EventTracker.instance.reportNoteVipPopupIm("首页气泡密码设置",type)
                privacyVipDialog.showWithTab(type)
            }
            mPopWindow.dismiss()
        }

        // Created after all item listeners are attached, and sized to wrap the inflated content.
        mPopWindow = PopupWindow(view)
        //设置窗口的宽高
        mPopWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        mPopWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT

        // Being focusable and outside-touchable lets a touch outside the popup or the back key
        // dismiss it.
        mPopWindow.isOutsideTouchable = true
        mPopWindow.isFocusable = true
    }
}
