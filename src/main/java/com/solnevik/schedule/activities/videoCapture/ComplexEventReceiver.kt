/*
 * Reacts to a broadcast only after SplashGate.runIfLoggedIn lets it through, and branches on the
 * int extra "code". Code 200 removes the popup, hides the notification bar and stops the service.
 * It then opens the video preview for the "path" extra, through the top activity when MainActivity
 * is alive or through SplashActivity in a new task otherwise. Code 500 starts ComplexVideoService
 * with the "data" params marked for notification binding, and any other code tears down only when
 * "close" is true.
 */
package com.solnevik.schedule.activities.videoCapture

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.activities.SplashActivity
import com.solnevik.schedule.activities.VideoPreviewActivity
import com.solnevik.schedule.beans.common.ComplexVideoParams
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import app.camera.VideoCapturePopup
import app.push.LogUtil
import app.push.SplashGate

class ComplexEventReceiver : BroadcastReceiver() {

    /**
     * Built on first use and then reused for every later broadcast that this receiver instance
     * handles.
     */
    private val controller by lazy {
        VideoCapturePopup()
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null) {
            SplashGate.runIfLoggedIn(context) {
                LogUtil.logAlert("ComplexEventReceiver")
                intent?.run {
                    // A missing "code" extra reads as 0, so it falls through to the else branch.
                    when (getIntExtra("code", 0)) {
                        200 -> {
                            controller.removeExistingPopup()
                            clearState()
                            controller.stopService(context)
                            val to = Intent()
                            to.putExtra("path", getStringExtra("path"))
                            if (MainActivity.isAlive()) {
                                // If the top activity is not a FragmentActivity, this branch opens
                                // nothing.
                                val activity = ActivityUtils.getTopActivity()
                                (activity as? FragmentActivity)?.let {
                                    // A null path is passed on as an empty string.
                                    VideoPreviewActivity.launchForReport(it, getStringExtra("path") ?: "", "push")
                                }
                            } else {
                                // NEW_TASK is required because the context here is not an
                                // activity. CLEAR_TOP closes anything stacked above an existing
                                // SplashActivity in the task.
                                to.flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                to.setClass(context, SplashActivity::class.java)
                                to.putExtra("outOpenAppKey", "study_video_preview")
                                context.startActivity(to)
                            }
                        }
                        500 -> {
                            //通知显示 进行中
                            Intent(context, ComplexVideoService::class.java).also {
                                // The flag is set on the parcel read from the incoming intent. If
                                // "data" is absent, the service receives a null extra.
                                it.putExtra("data", getParcelableExtra<ComplexVideoParams>("data")?.apply {
                                    needBindNotification = true
                                })
                                // From API 26, startForegroundService is used, which requires the
                                // service to call startForeground shortly after it starts.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    context.startForegroundService(it)
                                } else {
                                    context.startService(it)
                                }
                            }
                        }
                        else -> {
                            // Without "close" set to true, this branch does nothing.
                            if (getBooleanExtra("close", false)) {
                                clearState()
                                controller.stopService(context)
                            }
                        }
                    }
                }
            }
        }
    }


    private fun clearState() {
        BarUtils.setNotificationBarVisibility(false)
    }


}
