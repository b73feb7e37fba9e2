/*
 * Shows a grid of sleep background sounds fetched from the API. The user picks a sound or a "none"
 * entry, and the choice is saved with an optional end time for the current sleeping session.
 * initView reads the launch extras and sets up the list, then initData appends the fetched sounds
 * to bgmList, whose first entry is a placeholder with no url. Picking a sound downloads it through
 * VoicePlayHelper, hands the file path to SleepManager and calls saveSound; the timer dialog also
 * calls saveSound with hours and minutes. On success saveSound posts an UpdateSleepingBgmEvent and
 * starts or clears the SleepManager countdown, whose callback writes the remaining time into
 * timerTv until onDestroy clears it.
 */
package com.solnevik.schedule.activities.sleep

import android.content.Context
import android.content.Intent
import android.graphics.Color
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.event.UpdateSleepingBgmEvent
import com.solnevik.schedule.beans.req.SettingSleepingBgmReq
import com.solnevik.schedule.beans.resp.sleep.SleepingBgmResp
import com.solnevik.schedule.databinding.ActivitySleepingBgmBinding
import com.solnevik.schedule.dialogs.sleep.SleepingBgmSettingDialog
import com.solnevik.schedule.widgets.GridSpaceItemDecoration
import app.net.common.ApiManager
import app.format.DimenUtils
import app.format.launchWithLifecycle
import app.push.DateUtils
import app.push.EventTracker
import app.push.SleepManager
import app.push.ToastHelper
import app.push.VoicePlayHelper
import app.room.bedroom.SleepingBgmAdapter
import app.room.bedroom.SleepingNoneBgmAdapter
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity
import java.io.File
import java.util.Date
import t.ext.setClickDebounced as clickWithShakeProof
import me.simple.nsv.NiceStateView

class SleepingBgmActivity : NiceActivity<ActivitySleepingBgmBinding>() {

    /**
     * Id of the currently chosen sound. 0 means none, which blocks the timer dialog and, when
     * saved, clears the countdown.
     */
    private var soundId = 0
    /**
     * Session id from the launch intent; while it is empty, saveSound returns before any request.
     */
    private var sleepingId: String = ""
    /**
     * Last saved end time, or the one passed in at launch; reused when a sound is picked without
     * choosing hours or minutes.
     */
    private var bgmEndTime = ""
    private val settingDialog by lazy {
        // The dialog hands back the chosen hour, minute and sound id, which are saved at once.
        SleepingBgmSettingDialog(this) { hour, min, id ->
            saveSound(hour,min,id)
        }
    }
    private val itemDecoration by lazy {
        GridSpaceItemDecoration(3, 0f, DimenUtils.dpToPx(19))
    }
    /**
     * The single entry has a null url, which the linker in registerAdapter maps to
     * SleepingNoneBgmAdapter, so the "none" cell sits at position 0 and fetched sounds follow it.
     * Indices in bgmList are the adapter positions used by the click callbacks.
     */
    private val bgmList = mutableListOf(SleepingBgmResp(false, null, null, 0, false, null, 0, null, false))
    private val adapter = MultiTypeAdapter(bgmList)
    /**
     * Lazy so binding is ready on first use; it switches loadingContent between the loading layout
     * and the real content.
     */
    private val loadingManager by lazy {
        NiceStateView.newBuilder()
            .registerError(R.layout.web_loading_fail)
            .registerLoading(R.layout.layout_loading)
            .wrapContent(binding.loadingContent)
    }

    override fun initView() {
        EventTracker.reportSleepWhitenoise()
        // The countdown display is hooked up at start only when the caller says a timer is
        // running.
        if (intent?.getBooleanExtra("needTimer", false) == true) {
            showTimerText()
        }
        bgmEndTime = intent?.getStringExtra("bgmEndTime") ?: ""
        soundId = intent?.getIntExtra("", 0) ?: 0
        sleepingId = intent?.getStringExtra("sleepingId") ?: ""
        registerAdapter()
        // Posted so the root has been measured, since its height is 0 before layout. Example: a
        // 1000 px root gives a top of 300 and a list of 700 px.
        binding.root.post {
            // The list takes the remaining 70% of the root layout's height
            val topHeight = binding.root.height * 0.3
            binding.bgmList.layoutParams.height = (binding.root.height - topHeight).toInt()
        }
        binding.bgmList.adapter = adapter
        // Removing first keeps a single copy of the decoration if initView runs again.
        binding.bgmList.removeItemDecoration(itemDecoration)
        binding.bgmList.addItemDecoration(itemDecoration)
        binding.toolBar.setBackSrcAndClick(R.drawable.icon_live_area_back) {
            finish()
        }
        binding.toolBar.setToolbarTitleNoBig("")
        binding.toolBar.title.setTextColor(Color.parseColor(""))
        binding.toolBar.setStatesBarHeight()
        binding.toolBar.setBackSize(DimenUtils.dpToPx(42), DimenUtils.dpToPx(42))
    }

    override fun initListener() {
        binding.timerTv.clickWithShakeProof {
            // With no sound chosen there is nothing to time, so a toast is shown instead of the
            // dialog.
            if (soundId == 0) {
                ToastHelper.instance.showLongToast("")
                return@clickWithShakeProof
            }
            // The last argument tells the dialog whether a countdown is currently shown, judged by
            // non-empty timer text.
            settingDialog.showWithState(sleepingId, soundId, binding.timerTv.text.isNotEmpty())
        }
    }

    private fun showTimerText() {
        // Replaces any earlier callback. Updates go through runOnUiThread so the callback can be
        // invoked from any thread. Empty text means no countdown and shows the count-down icon;
        // otherwise the remaining time is shown on the other background.
        SleepManager.getInstance().countdownCallback = {
            runOnUiThread {
                if (it.isEmpty()) {
                    binding.timerTv.text = ""
                    binding.timerTv.setBackgroundResource(R.drawable.icon_sleeping_bgm_count_down)
                } else {
                    binding.timerTv.setBackgroundResource(R.drawable.icon_sleeping_bgm_no_count_down)
                    binding.timerTv.text = it
                }
            }
        }
    }

    override fun initData() {
        getBgmData()
    }

    private fun getBgmData() {
        loadingManager.showLoading()
        // On failure the error goes to ApiManager and the content is shown again, so the spinner
        // does not stay up.
        launchWithLifecycle(handler = object : CoroutineExceptionHandler {
            override val key: CoroutineContext.Key<*>
                get() = CoroutineExceptionHandler

            override fun handleException(context: CoroutineContext, exception: Throwable) {
                ApiManager.handleError(exception)
                loadingManager.showContent()
            }

        }) {
            val bgmList = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getSleepSounds()
            }
            loadingManager.showContent()
            // The sound whose id matches soundId is marked selected, and the list scrolls to it
            // after the next layout pass. Example: soundId 7 found at index 3 selects item 3 and
            // scrolls there.
            if (bgmList.isSuccessful) {
                bgmList.data?.let {
                    this@SleepingBgmActivity.bgmList.addAll(it)
                    val index = this@SleepingBgmActivity.bgmList.indexOfFirst {
                        it.id == soundId
                    }
                    if (index >= 0) {
                        this@SleepingBgmActivity.bgmList[index].selected = true
                    }
                    adapter.notifyDataSetChanged()
                    if (index >= 0) {
                        binding.bgmList.post {
                            binding.bgmList.scrollToPosition(index)
                        }
                    }
                }
            } else {
                ToastHelper.instance.showLongToast(bgmList.msg)
            }
        }
    }

    private fun registerAdapter() {
        adapter.register(SleepingBgmResp::class.java).to(
            SleepingBgmAdapter(this) { bean, position ->
                if (bean.url.isNullOrEmpty()) return@SleepingBgmAdapter
                VoicePlayHelper.checkPermissionAndPlay(bean.url, this, object :
                    VoicePlayHelper.PlayListener {
                    override fun onConnected() {
                        // The item update is switched to Main before notifying the adapter, so
                        // these callbacks may arrive on any thread.
                        this@SleepingBgmActivity.launchWithLifecycle {
                            withContext(Dispatchers.Main) {
                                bgmList[position].showPb = true
                                adapter.notifyItemChanged(position)
                            }
                        }
                    }

                    // Once downloaded, the local path goes to SleepManager and the sound becomes
                    // current. It is saved with null hour and minute so saveSound keeps
                    // bgmEndTime.
                    override fun onFinished(file: File) {
                        SleepManager.getInstance().sendPath(file.path)
                        soundId = bean.id ?: 0
                        saveSound(null, null, bean.id ?: 0)
                    }

                    override fun onProgress2(progress: Int) {
                        this@SleepingBgmActivity.launchWithLifecycle {
                            withContext(Dispatchers.Main) {
                                bgmList[position].progress = progress
                                // The progress bar hides from 95 on: 94 still shows it, 95 hides
                                // it.
                                if (progress >= 95) {
                                    bgmList[position].showPb = false
                                }
                                adapter.notifyItemChanged(position)
                            }
                        }
                    }

                })
            }, SleepingNoneBgmAdapter {
                // Saving 0/0 clears the end time, and the playback service is stopped.
                soundId = 0
                saveSound(0, 0, 0)
                SleepManager.getInstance().stopService()
            }).withKotlinClassLinker { _, bean ->
            return@withKotlinClassLinker if (bean.url.isNullOrEmpty()) {
                SleepingNoneBgmAdapter::class
            } else {
                SleepingBgmAdapter::class
            }
        }
    }

    /**
     * Null hour and minute keep bgmEndTime; 0/0 gives an empty end time; anything else is now plus
     * hour*3600 + min*60 seconds, formatted by dashSecondFormat. Example: 1 h 30 min gives 5400 s,
     * so now + 5,400,000 ms.
     */
    private fun saveSound(hour: Int?, min: Int?, soundId: Int) {
        if (sleepingId.isEmpty()) return
        val endTime = when {
            hour == null && min == null -> {
                bgmEndTime
            }
            hour == 0 && min == 0 -> {
                ""
            }
            else -> {
                val time = (hour ?: 0) * 3600 + (min ?: 0) * 60
                val date = Date()
                date.time = date.time + time * 1000
                DateUtils.dashSecondFormat().format(date)
            }
        }
        showLoading()
        launchWithLifecycle(handler = object : CoroutineExceptionHandler {
            override val key: CoroutineContext.Key<*>
                get() = CoroutineExceptionHandler

            override fun handleException(context: CoroutineContext, exception: Throwable) {
                ApiManager.handleError(exception)
                dismissLoading()
            }

        }) {
            val bgmList = withContext(Dispatchers.IO) {
                ApiManager.getApiService().setSleepSound(SettingSleepingBgmReq(soundId, endTime, sleepingId))
            }
            dismissLoading()
            // The response data is used as the countdown duration; bgmEndTime changes only after a
            // successful response with data.
            if (bgmList.isSuccessful) {
                bgmList.data?.let {
                    bgmEndTime = endTime
                    if (soundId == 0) {
                        SleepManager.getInstance().clearCountdownCallback()
                        SleepManager.getInstance().cancelTimer()
                        binding.timerTv.setBackgroundResource(R.drawable.icon_sleeping_bgm_count_down)
                        binding.timerTv.text = ""
                    }
                    if (hour == 0 && min == 0) {
                        binding.timerTv.setBackgroundResource(R.drawable.icon_sleeping_bgm_count_down)
                        binding.timerTv.text = ""
                    }
                    // The flag is false only for 0/0, so a null hour and minute still counts as a
                    // timer being set.
                    UpdateSleepingBgmEvent(soundId, !(hour == 0 && min == 0), endTime).postEvent()
                    startTimer(it)
                }
                // The dialog closes only after a successful response and stays open after an error
                // response.
                if (settingDialog.isShowing) {
                    settingDialog.dismiss()
                }
            } else {
                ToastHelper.instance.showLongToast(bgmList.msg)
            }
        }
    }

    private fun startTimer(duration: Long) {
        // SleepManager's countdown starts for a positive duration, but the display callback is
        // attached only when none is set, so an existing one is kept.
        if (duration > 0) {
            //如果倒计没有监听，设置倒计时监听显示倒计时
            SleepManager.getInstance().startCountdown(duration)
            if (SleepManager.getInstance().hasNoCountdownCallback()) {
                showTimerText()
            }
        } else {
            //不需要倒计时,去掉倒计时监听
            SleepManager.getInstance().clearCountdownCallback()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the callback stops SleepManager from writing to this activity's views after it
        // is gone.
        SleepManager.getInstance().clearCountdownCallback()
    }

    companion object {
        @JvmStatic
        fun launch(context: Context, bgmId: Int, sleepingId: String, needTimer: Boolean, bgmEndTime: String) {
            val starter = Intent(context, SleepingBgmActivity::class.java)
            starter.putExtra("", bgmId)
            starter.putExtra("sleepingId", sleepingId)
            starter.putExtra("needTimer", needTimer)
            starter.putExtra("bgmEndTime", bgmEndTime)
            context.startActivity(starter)
        }
    }
}
