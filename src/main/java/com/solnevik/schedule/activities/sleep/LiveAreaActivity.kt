/*
 * Shows the living-area screen with an apartment entry and a bedroom entry. It fetches the sleep
 * config on the IO dispatcher and keeps it both in sleepConfig and in the SleepManager singleton.
 * The config state decides between the notice dialog, the booking dialog and opening
 * PublicBedRoomsActivity. initData and onRestart load silently. A bedroom tap with no cached
 * config runs a visible load, which then makes the same decision itself. onDestroy clears the
 * shared copy.
 */
package com.solnevik.schedule.activities.sleep

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import app.sleep.dialog.BookingSleepDialog
import app.sleep.dialog.SleepingDialog
import app.push.EventLogger
import app.push.EventTracker
import app.push.SleepManager
import app.push.ToastHelper
import app.push.UserManager
import app.net.common.ApiManager
import app.format.DimenUtils
import app.format.launchWithLifecycle
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.room.PersonRoomActivity
import com.solnevik.schedule.beans.resp.sleep.SleepConfigResp
import com.solnevik.schedule.databinding.ActivityLiveAreaBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity
import t.ext.setClickDebounced
import me.simple.nsv.NiceStateView

class LiveAreaActivity : NiceActivity<ActivityLiveAreaBinding>() {

    /**
     * Both dialogs are built on first show and reused for every later show.
     */
    private val noticeDialog by lazy {
        SleepingDialog(this)
    }
    private val bookingDialog by lazy {
        BookingSleepDialog(this)
    }

    /**
     * Null until a successful response with data arrives, and reset in onRestart. The bedroom
     * click reads null as "fetch first".
     */
    private var sleepConfig: SleepConfigResp? = null

    /**
     * needLoading separates a silent refresh (false) from a user tap (true). Only a tap shows the
     * loading view and, after success, opens the booking dialog or navigates.
     */
    private fun loadConfigData(needLoading: Boolean) {
        if (needLoading) {
            loadingService.showLoading()
        }
        // The handler is keyed by CoroutineExceptionHandler so the coroutine uses it. It gets the
        // activity and the flag so a thrown failure also hides the loading view.
        launchWithLifecycle(ConfigExceptionHandler(CoroutineExceptionHandler, this, needLoading)) {
            val baseResp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getSleepFloorConfig()
            }
            // Content is restored before the success check, so a non-successful response also
            // clears the spinner.
            if (needLoading) {
                loadingService.showContent()
            }
            if (baseResp.isSuccessful) {
                baseResp.data?.let {
                    binding.openTimeTv.text = it.totalText
                    val gradientDrawable = GradientDrawable().apply {
                        color = ColorStateList.valueOf(Color.parseColor("#FFF8E8"))
                        cornerRadius = DimenUtils.dpToPx(27).toFloat()
                        setStroke(DimenUtils.dpToPx(2), Color.parseColor("#FFDCA5"))
                    }
                    binding.openTimeTv.background = gradientDrawable
                    sleepConfig = it
                    SleepManager.getInstance().sleepConfig = it
                    // The notice dialog opens even on silent loads, so it can appear when entering
                    // or returning to the screen.
                    if (it.isSleeping() || it.isPlaceHolder()) {
                        noticeDialog.show()
                    } else {
                        // A silent load stops here, so only a user tap opens the booking dialog or
                        // navigates.
                        if (!needLoading) return@launchWithLifecycle
                        if (sleepConfig!!.isBooking()) {
                            bookingDialog.show()
                        } else {
                            EventLogger.instance.logUiLaunch("学生寝室", "学生公寓分页处")
                            // A null floorNum falls back to floor 1.
                            PublicBedRoomsActivity.start(this@LiveAreaActivity, sleepConfig!!.floorNum ?: 1)
                        }
                    }
                }
            } else {
                // sleepConfig keeps its previous value, which is null after a restart, so the next
                // bedroom tap retries the fetch.
                ToastHelper.instance.showLongToast(baseResp.msg)
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, LiveAreaActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        loadConfigData(false)
    }

    override fun initListener() {
        binding.apartmentImg.setClickDebounced {
            EventTracker.reportMyLoftPageCk("公寓")
            EventLogger.instance.logUiLaunch("我的公寓", "学生公寓分页处")
            PersonRoomActivity.start(this)
        }
        binding.bedRoomImg.setClickDebounced {
            EventTracker.reportMyLoftPageCk("寝室")
            // With no cached config, the tap fetches with loading shown, and loadConfigData
            // applies the checks below once data arrives.
            sleepConfig ?: run {
                loadConfigData(true)
                return@setClickDebounced
            }
            // These checks run in the same order as in loadConfigData: notice first, then booking,
            // otherwise navigation.
            if (sleepConfig!!.isSleeping() || sleepConfig!!.isPlaceHolder()) {
                noticeDialog.show()
                return@setClickDebounced
            }
            if (sleepConfig!!.isBooking()) {
                bookingDialog.show()
            } else {
                EventLogger.instance.logUiLaunch("学生寝室", "学生公寓分页处")
                PublicBedRoomsActivity.start(this, sleepConfig!!.floorNum ?: 1)
            }
        }
    }

    override fun initView() {
        // Closes the screen at once when there is no user or isTypeTenLogin is true; the return
        // skips toolbar setup.
        if (UserManager.instance.user == null || UserManager.instance.isTypeTenLogin()) {
            finish()
            return
        }
        // Reports the screen view only when the launch intent's data string equals the shortcut
        // marker.
        intent?.data?.toString()?.let {
            if (it == "shortcut_go_live_area") {
                EventTracker.reportTable("学生公寓分页的展示")
            }
        }
        EventTracker.reportMyLoftIm()
        binding.toolBar.run {
            setStatesBarHeight()
            setBackSize(DimenUtils.dpToPx(46), DimenUtils.dpToPx(46))
            setBackSrcAndClick(R.drawable.icon_live_area_back) {
                finish()
            }
        }
    }

    /**
     * This is internal so ConfigExceptionHandler can reach it. It is built lazily, wrapping
     * loadingContent with the registered loading and error layouts.
     */
    internal val loadingService: NiceStateView by lazy {
        NiceStateView.newBuilder().registerError(R.layout.web_loading_fail)
            .registerLoading(R.layout.layout_loading)
            .wrapContent(binding.loadingContent)
    }

    /**
     * Clears the shared config so SleepManager does not keep this screen's value after it is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        SleepManager.getInstance().clearSleepConfig()
    }

    /**
     * Returning to the screen drops the cached config and reloads silently, so state changes made
     * elsewhere are picked up.
     */
    override fun onRestart() {
        super.onRestart()
        sleepConfig = null
        loadConfigData(false)
    }
}
