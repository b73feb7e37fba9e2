/*
 * Shows a full-screen overlay window above other apps that counts down for 15 seconds and then
 * dismisses itself. The go-back button brings this app forward, opens the study focus screen,
 * stops the countdown and closes the window. Each show() replaces the previous DownTimer and
 * cancels that timer's finish-study job if it is still running. When the countdown ends, DownTimer
 * either tells the top StudyFocusActivity to release the session or, if some other screen is on
 * top, sends a finish-study request and, on success, clears the stored study time.
 */
package app.dialog

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.WindowManager
import android.widget.TextView
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.DateUtils
import app.push.EventTracker
import app.study.focus.StudyFocusHelper2
import app.push.InviteState
import app.push.LogUtil
import com.solnevik.schedule.App
import com.solnevik.schedule.activities.StudyFocusActivity
import com.solnevik.schedule.databinding.WindowStopUseOtherAppBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Date
import t.ext.setClickDebounced

class StopOtherAppWindowDialog(ctx: Context) : me.simple.nicedialog.NiceFullScreenDialog(ctx) {


    /**
     * Views are reached through this binding, and onCreate sets its root as the window content.
     */
    internal val mBinding: WindowStopUseOtherAppBinding by com.hi.dhl.binding.viewbind.DialogViewBinding(WindowStopUseOtherAppBinding::class.java)

    /**
     * Holds the current DownTimer so the button and the next show() can cancel it.
     */
    private var countDownTimer: CountDownTimer? = null

    var finished = false

    /**
     * Checks up to 100 running tasks and moves the first one whose top activity is in this package
     * to the front. Any failure, including a task with no top activity tripping the non-null
     * assertion, is logged, not thrown.
     */
    private fun bringAppToFront(context: Context) {
        try {
            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningTasks = activityManager.getRunningTasks(100).iterator()

            while (runningTasks.hasNext()) {
                val taskInfo = runningTasks.next()
                if (taskInfo.topActivity!!.packageName == context.packageName) {
                    activityManager.moveTaskToFront(taskInfo.id, 0)
                    break
                }
            }
        } catch (e: Exception) {
            EventTracker.logCustomException(e)
        }
    }


    /**
     * Job of the last finish-study request, kept between shows so that a later show() can cancel
     * it.
     */
    private var timerJob: Job? = null


    override fun onCreateAfter(savedInstanceState: Bundle?) {
        // The overlay window type depends on the API level
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        } else {
            // With an empty manufacturer string the model check is skipped and TYPE_PHONE is
            // always set.
            if (Build.MANUFACTURER.isNotEmpty()) {
                // Before Android O, a device whose com.blankj.utilcode.util.DeviceUtils.getModel() returns "OPPOR9m" keeps the
                // default window type.
                if ("OPPOR9m" != com.blankj.utilcode.util.DeviceUtils.getModel()) {
                    window?.setType(WindowManager.LayoutParams.TYPE_PHONE)
                }
            } else {
                window?.setType(WindowManager.LayoutParams.TYPE_PHONE)
            }
        }

        // The timer is cancelled before dismissing, so its onFinish cannot end the session after
        // the user has already returned.
        mBinding.goBackBtn.setClickDebounced {
            bringAppToFront(App.getInstance())
            EventTracker.reportZxsWhiteCover()
            StudyFocusActivity.LAUNCHER.launch()
            countDownTimer?.cancel()
            dismiss()
        }
    }


    /**
     * onCreateAfter reads the window and the binding's views, so it has to run after
     * setContentView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateBefore(savedInstanceState)
        setContentView(mBinding.root)
        onCreateAfter(savedInstanceState)
    }

    override fun show() {
        super.show()
        // The dim is set after super.show(), once the window exists.
        window?.setDimAmount(0.7f)
        EventTracker.reportZxsWhiteCoverIm()
        LogUtil.logAlertWithTag("开始展示", "sssssssss")
        // Stopping the old countdown keeps two timers from writing to timeTv or both firing
        // onFinish.
        countDownTimer?.cancel()
        // Takes the job that the previous DownTimer started in onFinish, or keeps the stored one
        // if the previous timer was not a DownTimer.
        timerJob = (countDownTimer as? DownTimer)?.job ?: timerJob
        if (timerJob != null && timerJob!!.isActive) {
            timerJob!!.cancel()
        }
        // 15000 ms with 1000 ms ticks, so the label counts down from "00:15". When it finishes, it
        // dismisses the dialog.
        countDownTimer = DownTimer(15000, 1000, mBinding.timeTv, timerJob) {
            dismiss()
        }
        countDownTimer!!.start()
    }

    override fun setHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun setLayoutRes(): Int {
        return 0
    }

    override fun setWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    // Back presses are ignored so the window cannot be closed that way
    override fun onBackPressed() {

    }


    class DownTimer(
        millisInFuture: Long,
        countDownInterval: Long,
        val timeTv: TextView?,
        var job: Job?,
        val finish: () -> Unit
    ) :
        CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * The label is zeroed and the session handled before finish dismisses the dialog.
         */
        override fun onFinish() {
            timeTv?.text = "00:00"
            val activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity()
            handleTopActivity(activity as? StudyFocusActivity)
            finish.invoke()
        }

        /**
         * A null means the top activity is not StudyFocusActivity, or there is none. The job then
         * becomes the newly launched request.
         */
        private fun handleTopActivity(ctx: StudyFocusActivity?) {
            if (ctx == null) {
                job = stopFocusIfActivityHadRelease()
            } else {
                ctx.releaseWhiteAppStudy()
            }
        }

        // Ends the study session on the server when the focus screen is no longer on top
        private fun stopFocusIfActivityHadRelease() =
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    // The request runs on IO and the result is checked back on Main.
                    val res = withContext(Dispatchers.IO) {
                        val map = mapOf(
                            "endTime" to DateUtils.dashSecondFormat().format(Date()),
                            "clientSelfStudyTime" to AppPrefs.instance.userRealStudyTime
                        )
                        ApiManager.getApiService().finishSelfStudy(map)
                    }
                    // A failed or thrown request leaves the stored study time and the helper state
                    // as they were.
                    if (res.isSuccessful()) {

                        InviteState.getInstance().sendAndClearCommand()
                        AppPrefs.instance.userRealStudyTime = 0L
                        StudyFocusHelper2.getInstance().resetAll()


                    }
                } catch (e: Exception) {
                    EventTracker.logCustomException(e)
                }

            }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division drops the fraction. For example, 9500 ms gives 9 and "00:09", while
            // 12000 ms gives "00:12".
            val second = millisUntilFinished / 1000
            var string = "00:$second"
            if (second < 10) {
                string = "00:0$second"
            }
            timeTv?.text = string
        }

    }

}
