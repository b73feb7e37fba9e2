/*
 * Runs a focus timer as an Android service that counts study, rest and pause seconds on a
 * background Timer, which ticks once per second from onCreate. A bound client drives it through
 * the TimeBinder returned by onBind, switching modes and setting targets. Timer ticks and binder
 * calls synchronize on the service instance, so the counters and flags never change under each
 * other. When a counter reaches its limit, a tip notification is shown and destroyService stops
 * the service and posts a StopFocusService event. Reaching the study target only shows a tip.
 * onStartCommand puts the service in the foreground under notification id 1, except from API N up
 * to O, and onDestroy cancels that id.
 */
package com.solnevik.schedule.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.solnevik.schedule.beans.event.StopFocusService
import app.push.NotificationHelper

import java.util.Timer
import java.util.TimerTask

class FocusService() : Service() {

    /**
     * Counted in one-second ticks, so 10800 ticks is three hours of study before the tip with id 4
     * ends the service.
     */
    private val maxStudyTime = 10800
    /**
     * 1800 ticks is thirty minutes of pause. stopStudy sets it back to this value each time.
     */
    private var maxStopTime = 1800
    /**
     * Absolute value of currentStudyTime at which the target tip fires. Zero means no target, and
     * the check in run skips it.
     */
    private var targetTime = 0
    private var currentStudyTime = 0
    private var currentStopTime = 0

    private var mTimer: Timer? = null

    private var isRest = false

    private var isStop = false

    private var currentRestTime = 0

    /**
     * Replaced by restStudy with the requested seconds plus 60.
     */
    private var maxRestTime = 60


    private val mBinder = TimeBinder()

    companion object {

        // startForegroundService on O and later requires the service to call startForeground soon
        // after, which onStartCommand's O branch does.
        fun start( ctx: Context) {
            val intent = Intent(ctx, FocusService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ctx.startForegroundService(intent)
            } else {
                ctx.startService(intent)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        mTimer = Timer()
        // The first run is immediate and repeats every 1000 ms. The checks come before the
        // increment, so a limit fires on the tick after the counter reaches it. Study hits 10800
        // after 10800 increments, and the next tick shows tip 4.
        mTimer!!.schedule(object : TimerTask() {
            // Same monitor as every TimeBinder method, so a mode switch cannot land between a
            // tick's checks and its increment.
            override fun run(): Unit = synchronized(this@FocusService) {
                if (currentStudyTime == maxStudyTime) {
                    NotificationHelper.instance.showTipNotification(4, this@FocusService)
                    // run does not return here, so the remaining checks and the increment still
                    // execute in this tick. Ticks end only when onDestroy cancels the timer.
                    destroyService()
                }
                if (currentRestTime == maxRestTime) {
                    NotificationHelper.instance.showTipNotification(2, this@FocusService)
                    destroyService()
                }
                if (currentStopTime == maxStopTime) {
                    NotificationHelper.instance.showTipNotification(3, this@FocusService)
                    destroyService()
                }
                // Fires only on the exact tick of equality. For example, setStudyTime(1500) at a
                // count of 300 gives a target of 1800.
                if (currentStudyTime == targetTime && targetTime != 0) {
                    NotificationHelper.instance.showTipNotification(1, this@FocusService)
                }
                // Exactly one counter advances per tick, and pause takes precedence over rest.
                if (isStop) {
                    currentStopTime++
                } else if (isRest) {
                    currentRestTime++
                } else {
                    currentStudyTime++
                }
            }
        }, 0, 1000)
    }

    inner class TimeBinder : Binder() {

        /**
         * Leaves currentStopTime as it is. Only continueStudy clears it.
         */
        fun stopStudy() = synchronized(this@FocusService) {
            maxStopTime = 1800
            isStop = true
            isRest = false
        }

        /**
         * Clears the rest and pause counters but keeps currentStudyTime, so study time accumulates
         * across breaks.
         */
        fun continueStudy() = synchronized(this@FocusService) {
            isRest = false
            isStop = false
            currentRestTime = 0
            currentStopTime = 0

        }

        /**
         * Grants a 60-second margin. restStudy(300) ends the service with tip 2 once the rest
         * counter reaches 360. currentRestTime is not reset here.
         */
        fun restStudy(second: Int) = synchronized(this@FocusService) {
            maxRestTime = second + 60
            isRest = true
            isStop = false
        }

        /**
         * Nested synchronized on the same monitor is reentrant, so calling continueStudy here does
         * not block.
         */
        fun setStudyTime(second: Int) = synchronized(this@FocusService) {
            continueStudy()
            targetTime = currentStudyTime + second
        }

        /**
         * Moves the count and the target by the same amount, so the remaining distance is
         * unchanged. A count of 100 with target 400, after +50, becomes 150 and 450.
         */
        fun setHasStudyTime(second: Int) = synchronized(this@FocusService) {

            currentStudyTime += second
            targetTime += second
        }
    }


    private fun destroyService() {
        stopSelf()
        StopFocusService().postEvent()
    }


    /**
     * Stops the one-second ticks. On API 18 and later it also removes notification 1, which
     * onStartCommand shows through startForeground.
     */
    override fun onDestroy() {
        super.onDestroy()
        mTimer!!.let {
            it.cancel()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            nm.cancel(1)
        }
    }

    override fun onBind(intent: Intent): IBinder {
        return mBinder
    }

    /**
     * Started only on API 18 up to N. It goes foreground with startId as the notification id,
     * calls stopForeground(false) so the notification stays, then stops itself.
     */
    class InnerService : Service() {
        override fun onStartCommand(
            intent: Intent?,
            flags: Int,
            startId: Int
        ): Int {
            startForeground(startId, Notification())
            stopForeground(false)
            stopSelf()
            return super.onStartCommand(intent, flags, startId)
        }

        override fun onBind(intent: Intent?): IBinder? {
            return null
        }
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed. From API N up to O,
     * none of these branches calls startForeground.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Android 4.3 以前
            startForeground(1, Notification())
        } else if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N) {
            // Android 4.3 - 7.0
            startForeground(1, Notification())
            // 启动InnerService
            startService(Intent(this, InnerService::class.java))
        } else {
            // Android 7.0 以上
            val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                nm.createNotificationChannel(
                    NotificationChannel(
                        "focus",
                        "专注计时",
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                )
                // Falls back to an empty Intent when the package has no launch intent.
                // FLAG_IMMUTABLE keeps the notification's target fixed.
                val launchIntent = packageManager.getLaunchIntentForPackage(packageName) ?: Intent()
                val pendingIntent = PendingIntent.getActivity(this, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE)
                val notification = NotificationCompat.Builder(this, "focus")
                    .setContentTitle("八点课程表")
                    .setContentText("正在专注中...")
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(com.solnevik.schedule.R.mipmap.app_icon)
                    .setContentIntent(pendingIntent).build()
                startForeground(1, notification)
            }
        }
        return START_STICKY
    }
}
