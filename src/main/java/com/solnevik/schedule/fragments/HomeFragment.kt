/*
 * Runs the home screen: it loads today's schedule, styles the screen from the status the schedule
 * view reports, and drives a first-run guide, a note tip and a school-info prompt. onViewCreated
 * registers for EventBus, installs the status listener, then showSchedule either processes cached
 * data on the IO dispatcher or fetches from the network through getTodaySchedule. Both paths hand
 * the data and mStateView to homeScheduleView.dealClass. Schedule-detail and delete events trigger
 * a fresh fetch. The AppConfig.homeGuide "canShowHomeGuide" flag gates both the guide and the
 * school-info check, which is skipped while the guide can still show.
 */
package com.solnevik.schedule.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.activities.NoteListActivity
import com.solnevik.schedule.adapter.ScheduleListAdapter
import com.solnevik.schedule.base.BaseFragment
import com.solnevik.schedule.beans.event.DelScheduleSuccessEvent
import com.solnevik.schedule.beans.event.GetScheduleDetailSucessEvent
import com.solnevik.schedule.beans.resp.HomeSchedule
import com.solnevik.schedule.configs.AppConfig
import com.solnevik.schedule.databinding.FragmentHomeBinding
import com.solnevik.schedule.dialogs.GoSchoolInfoDialog
import com.solnevik.schedule.helpers.CurrentStatusListenner
import com.solnevik.schedule.helpers.DataReportHelper
import com.solnevik.schedule.helpers.DealHomeDataHelper
import com.solnevik.schedule.helpers.LogHelper
import app.push.ToastHelper
import com.solnevik.schedule.helpers.UserHelper
import com.solnevik.schedule.ktxs.launchFix
import com.solnevik.schedule.net.NetHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.ktx.registerOnCreate
import t.ext.singleClick
import me.simple.nsv.NiceStateView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("UNCHECKED_CAST")
class HomeFragment : BaseFragment() {

    lateinit var adapter: ScheduleListAdapter
    /**
     * Counts GetScheduleDetailSucessEvent deliveries. The first only flags the schedule view, and
     * each later one refetches.
     */
    private var reciveScheduleDetailCount = 0
    /**
     * Indexed by the status value from CurrentStatusListenner, so status 0, 1 and 2 pick the busy,
     * no-class and holiday animations.
     */
    private val maleStatus = mutableListOf("male_busy.svga", "male_no_class.svga", "male_holiday.svga")
    private val femaleStatus = mutableListOf("female_busy.svga", "female_no_class.svga", "female_holiday.svga")
    /**
     * Inflated once on first use and kept for the fragment's lifetime, so onCreateView hands back
     * the same root each time.
     */
    private val mBinding by lazy { FragmentHomeBinding.inflate(layoutInflater) }
    /**
     * Stays true until the note image is first clicked. The persisted "click" key carries this
     * across launches.
     */
    private var showTipAnim = true
    /**
     * Wraps outConstraint so the loading and error layouts can stand in for it. The error layout
     * contains web_component_fail_layout, the retry target that showError uses.
     */
    private val mStateView by lazy {
        NiceStateView.newBuilder()
            .registerError(R.layout.web_loading_fail)
            .registerLoading(R.layout.layout_loading)
            .wrapContent(mBinding.outConstraint)
    }

    override fun onResume() {
        super.onResume()
        // Shows the guide again when the frame layout reports that its highlight position is
        // stale.
        if (mBinding.outFrameLayout.needResetHighLightViewPosition()) {
            showGuide(getHighLightRecordButton())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = mBinding.root


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        BarUtils.setStatusBarLightMode(requireActivity(), true)
        BarUtils.setStatusBarColor(
            mBinding.barStatusAlphaFragmentFakeStatusBar, Color.argb(0, 0, 0, 0)
        )
        mBinding.goNoteTv.singleClick {
            goNote()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogHelper.error("onViewCreated")
        EventBus.getDefault().registerOnCreate(this)
        // Defaults to true, so a fresh install shows the tip until the note image is first
        // clicked.
        showTipAnim = AppConfig.homeClick.getBoolean("click",true)
        setStatusListenner()
        showSchedule()

        mBinding.noteImage.setOnClickListener {
            NoteListActivity.start(requireActivity())
            DataReportHelper.clickNote()
            // Runs only on the first click. It stores false so later launches skip the tip, then
            // stops the hand animation and hides the tip group.
            if (showTipAnim) {
                AppConfig.homeClick.put("click",false)
                showTipAnim = false
                mBinding.handsImage.clearAnimation()
                mBinding.tipsGroup.visibility = View.GONE
            }
        }

        checkSchoolInfoStatus()
        // Waits for the schedule view to report content, because the record buttons' visibility,
        // which picks the highlight target, is settled only then.
        mBinding.homeScheduleView.setShowContentListenner {
            showGuide(getHighLightRecordButton())
        }
    }

    /**
     * Returns early while the update dialog is showing or the home guide may still appear.
     * Otherwise a null isSchoolInfo asks the server, false opens the dialog at once, and true does
     * nothing.
     */
    private fun checkSchoolInfoStatus() {
        val updateAppDialog = (requireActivity() as? MainActivity)?.getUpdateAppDialog()
        if (updateAppDialog != null) {
            if (updateAppDialog.isShowing()) {
                return
            }
        }
        if (AppConfig.homeGuide.getBoolean("canShowHomeGuide", true)) {
            return
        }
        val user = UserHelper.getUser()
        if (user?.isSchoolInfo == null) {
            checkIsPut()
        } else if (user?.isSchoolInfo == false) {
            showSchoolInfoDialog()
        }
    }

    private fun showSchoolInfoDialog() {
        activity?.let {
            if (!it.isFinishing) {
                GoSchoolInfoDialog(it).show()
            }
        }
    }

    private fun checkIsPut() {
        // Any failure of the request, including a network exception, ends in the same "not found"
        // toast.
        launchFix(CoroutineExceptionHandler { _, _ ->
            ToastHelper.show("学籍信息不存在")
        }) {
            val resp = withContext(Dispatchers.IO) { NetHelper.apis.wetherInputInfo() }
            if (resp.isSuccessful) {
                val data = resp.data
                // Only an explicit false is written back to the saved user, so the next check
                // opens the dialog without a network call. A true or missing value leaves the user
                // unchanged.
                if (data?.isSchoolInfo == false) {
                    val user = UserHelper.getUser()
                    user?.isSchoolInfo = false
                    if (user != null) {
                        UserHelper.saveUser(user)
                    }
                    showSchoolInfoDialog()
                }
            }
        }
    }

    /**
     * Falls back to the network when there is no cached schedule or the processed cache has no
     * classData. mStateView goes to dealClass so the view can move it out of loading.
     */
    private fun showSchedule() {
        if (UserHelper.getScheduleData() != null) {
            launchFix {
                val schedule = withContext(Dispatchers.IO) { DealHomeDataHelper.getData() }
                if (schedule.classData.isEmpty()) {
                    getTodaySchedule()
                } else {
                    mStateView.showLoading()
                    mBinding.homeScheduleView.dealClass(schedule, mStateView)
                }
            }
        } else {
            getTodaySchedule()
        }
    }

    private fun getTodaySchedule() {
        mStateView.showLoading()
        // Any exception thrown while fetching shows the error state with a retry that calls this
        // method again.
        launchFix(CoroutineExceptionHandler { _, t ->
            NetHelper.showError(t)
            showError { getTodaySchedule() }
        }) {
            val resp = withContext(Dispatchers.IO) { NetHelper.apis.getHomeSchedule() }
            // Logs out on a session timeout but does not return. The success check below then
            // decides whether the error state shows.
            if (resp.loginTimeOut()) {
                UserHelper.logout()
            }
            if (!resp.isSuccessful) {
                ToastHelper.show(resp.msg)
                showError { getTodaySchedule() }
                return@launchFix
            }
            // A response without classData leaves the schedule view as it was but still switches
            // to content.
            if (resp.data?.classData != null) {
                mBinding.homeScheduleView.dealClass(resp.data as HomeSchedule, mStateView)
            }
            mStateView.showContent()
        }
    }

    /**
     * Decodes the named SVGA file from assets and starts it on svgaImage. Decode errors are
     * ignored.
     */
    private fun loadAnim(url: String) {
        SVGAParser.shareParser().decodeFromAssets(url, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem, SVGADynamicEntity())
                mBinding.svgaImage.setImageDrawable(drawable)
                mBinding.svgaImage.loops = 0
                mBinding.svgaImage.startAnimation()
            }

            override fun onError() {

            }
        })
        // Restarts the hand tip animation on each status callback for as long as the tip is
        // pending.
        if (showTipAnim) {
            loadAnim()
        }
    }

    private fun setStatusListenner() {
        mBinding.homeScheduleView.setStatusListener(object : CurrentStatusListenner {
            override fun currentStatus(sex: Int?, status: Int, btn: Button) {
                // Status 0 or 1 uses the has-class background, and anything else uses the no-class
                // one. For example, sex 1 with status 1 loads male_no_class.svga on the has-class
                // background.
                if (status < 2) {
                    mBinding.rootLayout.setBackgroundResource(R.drawable.icon_bg_has_class)
                } else {
                    mBinding.rootLayout.setBackgroundResource(R.drawable.icon_bg_no_class)
                }
                // A sex below 2 selects the male list. A null sex leaves the current animation in
                // place.
                if (sex != null) {
                    if (sex < 2) {
                        loadAnim(maleStatus[status])
                    } else {
                        loadAnim(femaleStatus[status])
                    }
                }
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReciveScheduleData(e: GetScheduleDetailSucessEvent) {
        // Tells the schedule view that detail data has arrived, and does so on every event.
        mBinding.homeScheduleView.setHasGetScheduleData(true)
        reciveScheduleDetailCount++
        if (reciveScheduleDetailCount > 1) {
            getTodaySchedule()
        }
    }

    private fun loadAnim(){
        mBinding.tipsGroup.visibility = View.VISIBLE
        val handsAnim = AnimationUtils.loadAnimation(requireContext(), R.anim.note_tips_anim)
        mBinding.handsImage.startAnimation(handsAnim)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDelSuccessEvent(e: DelScheduleSuccessEvent) {
        getTodaySchedule()
    }

    private fun showError(function: () -> Unit) {
        // A tap on the retry area runs the given action and then shows loading.
        mStateView.showError().setOnViewClickListener(R.id.web_component_fail_layout) {
            function.invoke()
            mStateView.showLoading()
        }
    }
    private fun showGuide(btn: Button?) {
        LogHelper.error("ssssssssssss",btn.toString())
        // A null button means none of the three record buttons is visible, so no guide is shown.
        if (btn == null) {
            return
        }
        LogHelper.error(
            "${com.app.hubert.guide.util.ScreenUtils.isNavigationBarShow(requireActivity())}" + "getAppScreenHeight屏幕高度为" +
                    ScreenUtils.getAppScreenHeight() + "getScreenHeight屏幕高度为" +
                    ScreenUtils.getScreenHeight()
        )

        // Posts to the button so the guide is built after layout, when the view sizes it
        // highlights are known.
        if (AppConfig.homeGuide.getBoolean("canShowHomeGuide", true)) {
            btn.post {
                LogHelper.error("外层高度" + mBinding.outConstraint.getHeight())

                mBinding.outFrameLayout.showGuide(
                    btn,
                    mBinding.goNoteTv,
                    mBinding.noteImage
                )
            }
        }
    }

    /**
     * Returns the first visible button in the order homework, homework list, note, or null if none
     * is visible.
     */
    private fun getHighLightRecordButton(): Button? {
        listOf(
            mBinding.recordHomeWorkTv,
            mBinding.recordHomeWorkListTv,
            mBinding.recordNoteTv
        )
        .forEach {
            if(it.visibility == View.VISIBLE) {
                return it
            }
        }
        return null
    }

    /**
     * Opens the note list like the note image does, but reports a different event and leaves the
     * tip state untouched.
     */
    private fun goNote() {
        DataReportHelper.goNote()
        NoteListActivity.start(requireActivity())
    }
}
