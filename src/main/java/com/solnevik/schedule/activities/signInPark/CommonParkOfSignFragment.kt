/*
 * Base fragment for one day page (yesterday, today or tomorrow) of a clock-in grid. It loads the
 * user's clock records for a date derived from dayType, shows them in a four-column grid, and lets
 * the user edit or delete a clock from a long-press guide. A re-clock first plays a rewarded video
 * ad and then sends the sign-in request. `signInList` backs the adapter, `selectedItem` carries
 * the long-pressed clock into the delete dialog, and `advertiseInfo` arrives later from the
 * activity-scoped view model. Pages stay in sync through ParkOfSignRespEvent, whose optionType
 * tells every subscribed page whether to remove an item or refetch.
 */
package com.solnevik.schedule.activities.signInPark

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.SpanUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BaseFragment
import com.solnevik.schedule.beans.common.HighLightBean
import com.solnevik.schedule.beans.event.ParkOfSignRespEvent
import com.solnevik.schedule.beans.req.SignInReq
import com.solnevik.schedule.beans.resp.AdvertiseInfoResp
import com.solnevik.schedule.beans.resp.ParkOfSignResp
import com.solnevik.schedule.beans.resp.SignSuccessResp
import com.solnevik.schedule.databinding.FragmentParkOfSignInBinding
import com.solnevik.schedule.itembinders.ParkOfSignItemBinder
import com.solnevik.schedule.widgets.EasyGuideView
import com.solnevik.schedule.widgets.scene.ClickAudioHelper
import java.util.Calendar
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.VibrateUtils
import ad.ttad.helper.FenroVioPresenter
import ad.ttad.helper.RewardVideoListener
import ad.ttad.helper.TTAdHelper
import app.schedule.signin.ui.SignInClickListener
import app.format.launchWithLifecycle
import app.dialog.AlertCommonDialog
import app.dialog.SignInCompleteDialog
import app.net.common.ApiManager
import com.solnevik.schedule.helpers.CalendarHelper
import app.push.EventLogger
import app.push.EventTracker
import app.push.LevelPopManager
import app.push.LogUtil
import app.push.ToastHelper
import app.push.UserManager
import app.calendar.store.CalendarManager
import me.jessyan.autosize.utils.AutoSizeUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import t.ext.ViewUtils
import me.simple.ktx.registerOnCreate
import me.simple.nsv.NiceStateView

/**
 * Subclasses supply dayType (one of the DAY_* constants), the empty-state layout and the item
 * binder class.
 */
abstract class CommonParkOfSignFragment : BaseFragment() {
    abstract val dayType: Int
    abstract val emptyLayoutId: Int
    /**
     * onViewCreated creates this class by reflection, so it must declare a public constructor
     * taking (SignInClickListener, String). Without one, getConstructor throws
     * NoSuchMethodException.
     */
    abstract val binderClass: Class<out ParkOfSignItemBinder>

    /**
     * Preloads the reward-ad id once advertiseInfo arrives; onDestroy releases the id built by the
     * same expression.
     */
    private val dataModel: FenroVioPresenter by lazy { FenroVioPresenter() }
    /**
     * Set when the user picks the edit/delete option in the guide. createDeleteDialog reads it for
     * the day count and the id to delete, so it must be set before that dialog is shown.
     */
    var selectedItem: ParkOfSignResp? = null
    /**
     * Stays null until viewModel.adInfo emits; while null, requestRepairAd stops with a toast and
     * shows no ad.
     */
    private var advertiseInfo: AdvertiseInfoResp? = null
    private val audioHelper: ClickAudioHelper by lazy {
        ClickAudioHelper.instance
    }

    /**
     * Scoped to the activity, so every day fragment in the same activity shares one adInfo source
     * and one loadState.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(
            ParkOfSignInViewModel::class.java
        )
    }
    /**
     * Backing list of the adapter: it is mutated in place and then the matching notify call is
     * made.
     */
    val signInList = mutableListOf<ParkOfSignResp>()

    /**
     * Lazy, so emptyLayoutId from the subclass is only read on first use, after the subclass is
     * constructed.
     */
    val loadingHelper: NiceStateView by lazy {
        NiceStateView.newBuilder()
            .registerError(R.layout.web_loading_fail)
            .registerLoading(R.layout.layout_loading)
            .registerEmpty(emptyLayoutId)
            .wrapContent(binding.cover)
    }

    val binding by lazy {
        FragmentParkOfSignInBinding.inflate(
            layoutInflater
        )
    }

    /**
     * The adapter keeps a reference to signInList itself, so later mutations show up once
     * notified.
     */
    val adapter = MultiTypeAdapter(signInList)


    /**
     * Values of dayType; a page's dayType is also written into optionPageType to mark which page
     * sent an event.
     */
    companion object {
        const val DAY_YESTERDAY = 0
        const val DAY_TODAY = 1
        const val DAY_TOMORROW = 2
        private const val TAG = "CommonParkOfSignFragmen"
    }

    /**
     * Handed to the binder: a normal press only animates, a re-clock press starts the ad flow, and
     * a long press opens the edit/delete guide.
     */
    private inner class ParkItemClickListener : SignInClickListener {
        override fun onClockInClick(item: ParkOfSignResp, view: View) {
            playPressAnimation(item, view)
        }

        override fun onItemLongClick(item: ParkOfSignResp, view: View) {
            // Yesterday's page has no edit/delete guide.
            if (dayType == DAY_YESTERDAY) {
                return
            }
            VibrateUtils.vibrate(100)
            // The guide is shown only while the activity is alive and is a
            // ParkOfSignInActivityV269; any other host is skipped silently by the safe cast.
            if (requireActivity().isFinishing) return
            (requireActivity() as? ParkOfSignInActivityV269)?.also { parkActivity ->
                parkActivity.findViewById<EasyGuideView>(R.id.guideView).showGuide(
                    mutableListOf(
                        HighLightBean.Builder().setAnchorView(view)
                            .setLayout(R.layout.layout_sign_edit)
                            .setGuidLayoutOffsetY(AutoSizeUtils.dp2px(requireContext(), 69f))
                            .setShape(0).setGrvity(Gravity.BOTTOM)
                            .setGlobalCancel(true)
                            .setGuideDataOf(item)
                            .needCenterInHighlightView(true)
                            .setClickListener { data ->
                                val highLight = data as? HighLightBean ?: return@setClickListener
                                // Only clickType 1 is acted on; any other value from the guide
                                // does nothing.
                                when (highLight.clickType) {
                                    1 -> {
                                        selectedItem = item
                                        // Official or already joined clocks can only be deleted, others are edited
                                        if (item.isOfficial == true || item.campaignStatus != 0) {
                                            createDeleteDialog().show()
                                            EventTracker.reportZxsDkEdit(
                                                mutableMapOf(
                                                    "type" to "",
                                                    "mode" to "",
                                                    "name" to (item.name ?: ""),
                                                    "from" to "打卡页面删除"
                                                )
                                            )
                                        } else {
                                            EventTracker.reportZxsDkEdit(
                                                mutableMapOf(
                                                    "type" to "",
                                                    "mode" to "",
                                                    "name" to (item.name ?: ""),
                                                    "from" to "打卡页面编辑"
                                                )
                                            )
                                            // Null ids or counts are passed as 0.
                                            EditSignInActivity.start(
                                                requireContext(),
                                                selectedItem?.userClockId ?: 0,
                                                selectedItem?.cumCount ?: 0
                                            )
                                        }

                                    }

                                }
                            }.setShowListener { data, viewShow ->
                                val tip = viewShow.findViewById<TextView>(R.id.optionTv)
                                // Uses the same official/campaignStatus test as the click handler,
                                // so the option shows a delete icon exactly when tapping it will
                                // delete.
                                val data = data as ParkOfSignResp
                                val showDelete =
                                    data.isOfficial == true || data.campaignStatus != 0
                                if (showDelete) {
                                    val deleteIcon = ContextCompat.getDrawable(
                                        App.instance,
                                        R.drawable.icon_sign_delete
                                    )
                                    tip.text = ""
                                    tip.setCompoundDrawablesWithIntrinsicBounds(deleteIcon, null, null, null)
                                }
                            }
                            .setHighLightViews(
                                mutableListOf(
                                    view
                                )
                            )
                            .build()
                    )
                )

            }

        }

        override fun onReClockInClick(item: ParkOfSignResp, view: View) {
            onSignInClick(item, view)
        }

    }

    /**
     * Because key returns the CoroutineExceptionHandler companion, the coroutine context treats
     * this as its exception handler. Failures only go to ApiManager.handleError; the UI is left as
     * it was.
     */
    private class LogExceptionHandler : CoroutineExceptionHandler {
        override val key: CoroutineContext.Key<*>
            get() = CoroutineExceptionHandler


        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
        }

    }

    /**
     * Fetches the records for the given date string on the IO dispatcher. A failed response or
     * null data leaves the current list untouched and posts no loadState.
     */
    private fun getUserRecord(params: String) {
        launchWithLifecycle(LogExceptionHandler()) {
            val res =
                withContext(Dispatchers.IO) { ApiManager.apiService.fetchUserClockRecord(params) }
            if (res.isSuccessful) {
                res.data?.also {
                    // The whole list is replaced, hence clear, addAll and notifyDataSetChanged
                    // rather than item-level notifications.
                    signInList.clear()
                    signInList.addAll(it)
                    adapter.notifyDataSetChanged()
                    refreshEmptyState()
                    // postValue is used, so observers of loadState get true asynchronously on the
                    // main thread.
                    viewModel.loadState.postValue(true)
                }
            }
        }
    }

    /**
     * Inner so it can reach dismissLoading: when the request throws, the dismissLoading after
     * withContext in repairSignIn is never reached, so the spinner is closed here.
     */
    private inner class RepairErrorHandler : CoroutineExceptionHandler {
        override val key: CoroutineContext.Key<*>
            get() = CoroutineExceptionHandler

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            dismissLoading()
        }

    }

    /**
     * Same role for deleteSignIn: it closes the spinner when the delete request throws.
     */
    private inner class DeleteErrorHandler : CoroutineExceptionHandler {
        override val key: CoroutineContext.Key<*>
            get() = CoroutineExceptionHandler

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            dismissLoading()
        }

    }

    /**
     * Each step can stop the flow with a toast: missing advertiseInfo, missing ad id, load or show
     * errors, or an unrewarded view. Only a successful, rewarded view reaches repairSignIn.
     */
    private fun requestRepairAd(item: ParkOfSignResp) {
        EventLogger.classTitle = ""
        EventTracker.reportBadianGgReq("打卡公园补卡")
        if (advertiseInfo == null) {
            ToastHelper.showLongToast("")
            return
        }
        val adId = advertiseInfo?.clock?.adid
        // Built once here, so the adPassCode handed to the ad SDK is the same one later read back
        // and sent to the server.
        val advertiseRequest = buildAdRequestParams()

        if (adId.isNullOrEmpty()) {
            ToastHelper.showLongToast("")
            return
        }
        TTAdHelper.instance.showRewardVideo(
            requireActivity(),
            adId,
            advertiseRequest, object : RewardVideoListener {
                override fun onLoadError() {
                    ToastHelper.showLongToast("")

                }

                override fun onShowError() {
                    ToastHelper.showLongToast("")
                }

                override fun onAdShow() {
                    EventTracker.reportBadianGgReqs("打卡公园补卡")
                }

                override fun onRewardResult(
                    isSuccess: Boolean,
                    reward: Boolean,
                    args: String?
                ) {
                    if (isSuccess && reward) {
                        // The pass code is parsed back out of the same JSON string rather than
                        // regenerated; a new call to buildAdRequestParams would produce a
                        // different time-based code.
                        val jsonObject = JSON.parseObject(advertiseRequest)
                        val secondData = jsonObject.getString("adPassCode")
                        repairSignIn(item, secondData)
                    } else {
                        ToastHelper.showLongToast("")
                    }
                }
            })
    }

    /**
     * Sends the sign-in with the clock id, its date and the ad pass code. On success it patches
     * the local item rather than refetching, shows the completion dialog, and broadcasts the
     * change to the other pages.
     */
    private fun repairSignIn(signInItem: ParkOfSignResp, string: String) {
        showLoading()
        launchWithLifecycle(RepairErrorHandler()) {
            val res = withContext(Dispatchers.IO) {
                ApiManager.apiService.signIn(
                    SignInReq(
                        signInItem.userClockId,
                        signInItem.clockDate,
                        string
                    )
                )
            }
            dismissLoading()
            if (res.isSuccessful) {
                // The level popup is shown only for official clocks whose response carries a
                // fakePush.
                if (signInItem.isOfficial == true) {
                    val fakePush = (res.data as? SignSuccessResp)?.fakePush
                    if (fakePush != null) {
                        LevelPopManager().showLevelPopup(fakePush)
                    }
                }
                // The probe object carries only userClockId, so the lookup relies on
                // ParkOfSignResp equality matching on that id.
                val index = signInList.indexOf(ParkOfSignResp(userClockId = signInItem.userClockId))
                val signInFirstItem = signInList[index]
                // Sets completed equal to the target so the cell reads as done, e.g. count 3 gives
                // completeCount 3. A null count gives 0.
                signInFirstItem.completeCount = signInFirstItem.count ?: 0

                signInFirstItem.cumCount = (res.data as? SignSuccessResp)?.cumCount
                signInFirstItem.state = 2
                signInFirstItem.extra?.clockTime =
                    (res.data as? SignSuccessResp)?.clockTimeFormat
                // The "update" payload lets the binder do a partial rebind of just this cell.
                adapter.notifyItemChanged(index, "update")
                EventLogger.logUiLaunch("打卡公园-打卡完成弹窗", "")
                SignInCompleteDialog(requireContext()).apply {
                    showWithAnimation(
                        signInFirstItem.icon ?: "",
                        signInFirstItem.name + "" + signInFirstItem.cumCount + ""
                    )
                }
                // Tell the other day pages that this clock was signed
                signInFirstItem.optionType = 4
                // Marks this page as the sender so its own case-4 handler in updateParkOfSig
                // returns early instead of refetching.
                signInFirstItem.optionPageType = dayType
                ParkOfSignRespEvent(signInFirstItem).postEvent()
            } else {
                ToastHelper.showLongToast(res.msg)
            }
        }
    }

    /**
     * Swaps between the grid and the registered empty layout based only on whether signInList is
     * empty.
     */
    private fun refreshEmptyState() {
        if (signInList.isEmpty()) {
            ViewUtils.hideView(binding.cover)
            loadingHelper.showEmpty()
        } else {
            ViewUtils.showView(binding.cover)
            loadingHelper.showContent()
        }
    }

    /**
     * The server delete runs first; only on success are the calendar event with the same id
     * removed and the removal broadcast. A failure only shows the server message.
     */
    private fun deleteSignIn(id: Int) {
        showLoading()
        launchWithLifecycle(DeleteErrorHandler()) {
            val res = withContext(Dispatchers.IO) {
                ApiManager.apiService.deleteUserClock(mutableMapOf("" to id))
            }
            dismissLoading()
            if (res.isSuccessful) {
                ToastHelper.showLongToast("")
                CalendarManager.deleteEvent(
                    requireContext(),
                    id
                )
                // Option type 2 removes the clock from every page
                ParkOfSignRespEvent(ParkOfSignResp(userClockId = id, optionType = 2)).postEvent()
                refreshEmptyState()
            } else {
                ToastHelper.showLongToast(res.msg)
            }
        }
    }


    /**
     * adPassCode is the current time in milliseconds as a decimal string, so each call yields a
     * new code. uid is null when no user is logged in.
     */
    private fun buildAdRequestParams(): String {
        val adPassCode = System.currentTimeMillis().toString()
        return JSONObject().apply {
            put("uid", UserManager.getUser()?.id)
            put("type", "")
            put("adPassCode", adPassCode)
        }.toJSONString()
    }

    /**
     * The message shows selectedItem's cumCount (0 if unset). Confirming deletes selectedItem's
     * userClockId, or id 0 when that is null. With no selectedItem, confirming does nothing.
     */
    fun createDeleteDialog(): AlertCommonDialog {
        return AlertCommonDialog(
            requireActivity(),
            SpanUtils()
                .append("你已经坚持打卡" + (selectedItem?.cumCount
                    ?: 0) + "天了，\n确定要放弃吗？\n")
                .setFontSize(16, true)
                .create(), sureText = "", cancelText = "", sureClick = {
                selectedItem?.also { it ->
                    EventTracker.reportZxsDkDeleteConfirm(
                        if (it.isOfficial == true) "" else "",
                        "打卡页面删除"
                    )
                    deleteSignIn(it.userClockId ?: 0)
                }
            })
    }

    /**
     * Open so subclasses can change the re-clock path; the base version plays the click sound,
     * then starts the rewarded-ad flow.
     */
    open fun onSignInClick(item: ParkOfSignResp, view: View) {
        audioHelper.init()
        audioHelper.playClickAudio(requireContext(), R.raw.sign_sound)
        requestRepairAd(item)
    }

    /**
     * Three 100 ms linear phases play one after another: scale 1.0 to 1.1, 1.1 to 0.9, then 0.9
     * back to 1.0. That is 300 ms in total and ends at the view's original size. The base version
     * sends no request.
     */
    open fun playPressAnimation(item: ParkOfSignResp, view: View) {
        val upXAnimator = ObjectAnimator.ofFloat(
            view, View.SCALE_X, 1.0f, 1.1f
        )

        val upYAnimator = ObjectAnimator.ofFloat(
            view, View.SCALE_Y, 1.0f, 1.1f
        )
        val upXScaleSet = AnimatorSet().apply {
            playTogether(upXAnimator, upYAnimator)
            duration = 100
            setInterpolator(LinearInterpolator())
        }
        val upDownXAnimator = ObjectAnimator.ofFloat(
            view, View.SCALE_X, 1.1f, 0.9f
        )

        val upDownYAnimator = ObjectAnimator.ofFloat(
            view, View.SCALE_Y, 1.1f, 0.9f
        )
        val downXScaleSet = AnimatorSet().apply {
            playTogether(upDownXAnimator, upDownYAnimator)
            duration = 100
            setInterpolator(LinearInterpolator())
        }
        val downXAnimator = ObjectAnimator.ofFloat(
            view, View.SCALE_X, 0.9f, 1.0f
        )

        val downYAnimator = ObjectAnimator.ofFloat(
            view, View.SCALE_Y, 0.9f, 1.0f
        )
        val upYScaleSet = AnimatorSet().apply {
            playTogether(downXAnimator, downYAnimator)
            duration = 100
            setInterpolator(LinearInterpolator())
        }
        // playSequentially ensures each phase starts from the scale the previous one ended on.
        AnimatorSet().apply {
            playSequentially(upXScaleSet, downXScaleSet, upYScaleSet)
        }.start()

        audioHelper.init()
        audioHelper.playClickAudio(requireContext(), R.raw.sign_sound)

    }

    /**
     * Derives the page's date from today with a one-day offset, stores it, fetches the records,
     * and starts watching for ad info. Any dayType other than yesterday or today is treated as
     * tomorrow.
     */
    open fun initData() {
        val now = CalendarHelper.getCalendar()
        val currentDate =
            when (dayType) {
                DAY_YESTERDAY -> {
                    // Calendar.add rolls over year boundaries, so stepping back from the first day
                    // of a year lands on the last day of the previous one.
                    now.add(Calendar.DAY_OF_YEAR, -1)
                    CalendarHelper.df_yyyy_MM_dd.format(now.time)
                }

                DAY_TODAY -> {
                    CalendarHelper.df_yyyy_MM_dd.format(now.time)
                }

                else -> {
                    now.add(Calendar.DAY_OF_YEAR, 1)
                    CalendarHelper.df_yyyy_MM_dd.format(now.time)
                }
            }

        // Kept so later EventBus-triggered refetches in updateParkOfSig query the same date.
        this@CommonParkOfSignFragment.currentDate = currentDate
        getUserRecord(currentDate)
        // Observed with the fragment as owner; the isAdded check keeps requireActivity from being
        // called once the fragment is detached. A missing id falls back to an empty id for
        // preloading.
        viewModel.adInfo.observe(this) {
            if (isAdded) {
                advertiseInfo = it as? AdvertiseInfoResp
                dataModel.preloadAds(
                    adIds = arrayOf(advertiseInfo?.clock?.adid ?: ""),
                    activity = requireActivity()
                )
            }

        }
    }

    /**
     * Stays empty until initData runs from onViewCreated.
     */
    private var currentDate = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is held in a lazy for the fragment's whole lifetime, so the same inflated root
        // is returned every time the view is recreated.
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the audio helper and the ad id preloaded in initData; the id is rebuilt from
        // advertiseInfo the same way.
        audioHelper.release()
        dataModel.releaseAds(adIds = arrayOf(advertiseInfo?.clock?.adid ?: ""))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registers this fragment with the default EventBus so updateParkOfSig receives
        // ParkOfSignRespEvent posts.
        EventBus.getDefault().registerOnCreate(this)
        LogUtil.logAlertWithTag("onViewCreated", TAG)
        adapter.apply {
            // The binder receives the click listener plus a string chosen by dayType, which is why
            // the subclass binder needs that two-argument constructor.
            register(
                ParkOfSignResp::class.java,
                binderClass.getConstructor(SignInClickListener::class.java, String::class.java)
                    .newInstance(
                        ParkItemClickListener(),
                        if (dayType == DAY_TODAY) {
                            ""
                        } else if (dayType == DAY_YESTERDAY) {
                            ""
                        } else {
                            ""
                        }
                    )
            )
        }
        binding.recyclerView.apply {
            // Four columns per row.
            layoutManager = GridLayoutManager(activity, 4)
            adapter = this@CommonParkOfSignFragment.adapter
        }
        initData()
    }

    /**
     * Runs on the main thread and dispatches on optionType. 2 removes a matching item; 4 refetches
     * unless this page sent the event; 3 refetches and may switch the pager; any other value just
     * refetches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateParkOfSig(it: ParkOfSignRespEvent) {
        LogUtil.logAlert("")
        when (it.event.optionType) {
            2 -> {
                // indexOf returns -1 when this page does not hold the clock, and the range check
                // then skips the removal.
                val deleteIndex = signInList.indexOf(it.event)
                if (deleteIndex >= 0 && deleteIndex < signInList.size) {
                    adapter.notifyItemRemoved(deleteIndex)
                    signInList.removeAt(deleteIndex)
                    refreshEmptyState()
                }
            }

            4 -> {
                // The page that signed the clock has already updated itself
                if (dayType == it.event.optionPageType) return
                getUserRecord(currentDate)
            }

            3 -> {
                getUserRecord(currentDate)
                // The refetch above has already been started; only the pager switch needs a live
                // activity.
                if (activity == null || activity?.isFinishing == true) return
                activity?.also {
                    it.findViewById<ViewPager2>(R.id.viewPagerChild)?.also {
                        // The pager is only moved from the first page to the second; any other
                        // current page is left alone.
                        if (it.currentItem == 0) {
                            it.setCurrentItem(1)
                        }
                    }
                }
            }

            else -> {
                getUserRecord(currentDate)
            }

        }
    }


}
