/*
 * Runs a focus session as a foreground service: each start command posts the ongoing notification,
 * hooks this service's listeners into the StudyFocusHelper2 singleton and observes the whole
 * process lifecycle. When the app goes to the background in pattern mode, it works out the
 * foreground package from usage stats and, if that package is a listed third-party or system app
 * not on the white list, shows the StopUseOtherAppWindowProxy overlay at once or from a 2.5-second
 * polling timer. A one-second tick timer sends the helper's stop message while focus ticks, and
 * helper callbacks update notification id 1 or play sounds. Destroying the service cancels both
 * timers, releases the player and clears focusRunning.
 */
package com.solnevik.schedule.helpers.study

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.app.usage.UsageStats
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.util.SparseIntArray
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.alibaba.fastjson.JSON
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.GeTuiPushActivity
import com.solnevik.schedule.widgets.StopUseOtherAppWindowProxy

import app.prefs.AppPrefs
import app.push.LogUtil
import app.push.NotificationHelper
import app.push.ReminderSoundPlayer
import com.blankj.utilcode.util.RomUtils
import app.study.focus.StudyFocusHelper2
import app.study.focus.StudyFocusManager

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

class StudyFocusService : Service(), LifecycleObserver {
    /**
     * Null until onCreate or onStartCommand assigns the service itself; clearNotification does
     * nothing while it is null.
     */
    private var context: Context? = null

    /**
     * Created on first use; onDestroy releases its media player and stops its alarm, which creates
     * it there if no callback ever did.
     */
    private val usageHelper: ReminderSoundPlayer by lazy {
        ReminderSoundPlayer()
    }

    private val notificationListener = object : StudyFocusHelper2.NotificationListener {

        override fun clearNotification() {
            context?.let {
                NotificationHelper.instance.showTipNotification(1, it)
                usageHelper.playAlarm(it)
            }
        }

        override fun showNotification(text: String) {
            // Respects the user's notification switch: when it is off the text is dropped, not
            // queued.
            if (!StudyFocusManager.instance.notificationsEnabled) {
                return
            }
            // Any failure while building or posting the notice is swallowed so the helper's
            // callback does not throw.
            try {
                showFinishNotice(text)
            } catch (_: Exception) {

            }
        }

        override fun showHintSound(url: String?) {
            usageHelper.playUrl(url)
        }
    }


    /**
     * Non-null only while the helper reports focus ticking; replaced on each start and cleared on
     * stop or destroy.
     */
    var tickTimer: Timer? = null
    private val tickListener = object : StudyFocusHelper2.TickStartListener {

        override fun onTickStartFocus() {
            LogUtil.logAlert("哈哈哈哈哈哈哈哈5")
            // Cancelling an earlier timer first keeps a repeated start from running two one-second
            // loops.
            if (tickTimer != null) {
                tickTimer?.cancel()
                tickTimer = null
            }
            if (tickTimer == null) {
                tickTimer = Timer()
            }
            // Fires immediately and then every 1000 ms on the Timer's own thread until
            // onTickStopFocus or onDestroy cancels it.
            tickTimer?.schedule(object : TimerTask() {
                override fun run() {
                    LogUtil.logAlert("哈哈哈哈哈哈哈哈6")
                    StudyFocusHelper2.instance.sendStopMessage()
                }
            }, 0, 1000)

        }

        override fun onTickStopFocus() {
            if (tickTimer != null) {
                tickTimer?.cancel()
                tickTimer = null
            }

            // Resets the ongoing notification to the same text the service started with.
            showFinishNotice("运行中")
        }

    }


    /**
     * Builds the notification passed to startForeground: tapping it opens GeTuiPushActivity and
     * the close view sends the stop_study broadcast. On Android O and later the channel is created
     * with low importance on every call; recreating an existing channel id does not change its
     * importance.
     */
    @SuppressLint("RemoteViewLayout")
    private fun buildNotification(ctx: Context, text: String): Notification {

        val intent = Intent(ctx, GeTuiPushActivity::class.java)
        val channelId = "studyFocusChannel"
        val notificationManager =
            ctx.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val importance = NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel(
                channelId, "eight-clock",
                importance
            )
            notificationManager.createNotificationChannel(channel)
        }
        val remoteViews = RemoteViews(packageName, R.layout.layout_notification)
        remoteViews.setTextViewText(R.id.tv_info, text)
        val pendingIntent =
            PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        // Same action and request code 101 as the close intent in showFinishNotice; extras do not
        // distinguish PendingIntents, so both share one and FLAG_UPDATE_CURRENT makes the most
        // recently built extras apply.
        val stopIntent = Intent("com.solnevik.schedule.stop_study")
        val stopPendingIntent = PendingIntent.getBroadcast(
            applicationContext,
            101,
            stopIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        remoteViews.setOnClickPendingIntent(R.id.tv_close, stopPendingIntent)


        val builder = NotificationCompat.Builder(ctx, channelId)
            .setContent(remoteViews)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .setOnlyAlertOnce(true)
            .setContentIntent(pendingIntent)
            .setWhen(System.currentTimeMillis())

        // Xiaomi ROMs get a separate small icon; every other ROM uses the app icon.
        if (RomUtils.isXiaomi()) {
            builder.setSmallIcon(R.mipmap.mi_small_icon)
        } else {
            builder.setSmallIcon(R.mipmap.app_icon)
        }
        return builder.build()
    }

    /**
     * Polling timer started when the app goes to the background; cancelled on resume, after it
     * shows the overlay, on a restart or on destroy.
     */
    var checkTimer: Timer? = null

    /**
     * Cancels any previous poll, then checks the foreground app at once and every 2500 ms. The
     * first check returning true posts the overlay to the main looper, because the window has to
     * be shown from the UI thread, and cancels this timer, so each poll shows the overlay at most
     * once.
     */
    private fun startCheckTimer() {
        checkTimer?.cancel()
        val timer = Timer()
        checkTimer = timer
        timer.schedule(object : TimerTask() {
            override fun run() {
                val allow = isCurrentAppAllowed(whiteList)
                if (allow) {
                    val thread = Thread.currentThread()
                    LogUtil.logAlertWithTag("线程名称" + thread.name, "sss")
                    Handler(android.os.Looper.getMainLooper()).post {
                        val mainThread = Thread.currentThread()
                        LogUtil.logAlertWithTag("Handler线程名称" + mainThread.name, "sss")
                        StopUseOtherAppWindowProxy.show()
                    }

                    // Cancelling inside run stops later checks; the already posted show still
                    // runs.
                    timer.cancel()
                }
            }

        }, 0, 2500)
    }


    /**
     * Walks the stats in the given order and returns the first package whose hidden mActivities
     * array has an entry, or null when none has. Reflection failures propagate as the declared
     * exceptions, which the caller swallows.
     */
    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    private fun findForegroundPackage(queryUsageStats: List<UsageStats>): String? {
        for (usageStats in queryUsageStats) {
            // Reads the hidden mActivities field via reflection
            val field = usageStats.javaClass.getDeclaredField("mActivities")

            field.setAccessible(true)

            val mActivities = field[usageStats] as? SparseIntArray

            if (mActivities != null && mActivities.size() != 0) return usageStats.packageName
        }
        return null
    }

    /**
     * Package taken to be in front. On API 22 and later it queries usage stats from time 0 to now,
     * sorts them by lastTimeUsed, tries the reflection lookup and, if that finds nothing, picks by
     * recency; below API 22 it reads the top activity of the most recent running task.
     */
    private val foregroundPackage: String?
        get() {
            var foregroundActivities: String? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                val usageStatsManager = App.instance.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
                val stats =
                    usageStatsManager.queryUsageStats(
                        UsageStatsManager.INTERVAL_BEST,
                        0,
                        System.currentTimeMillis()
                    )
                // No stats at all, for example without usage access, leaves the foreground app
                // unknown.
                if (stats == null || stats.isEmpty()) {
                    return null
                }
                if (stats.size > 1) {
                    // Passing o2 first gives descending order, so index 0 is the most recently
                    // used package.
                    stats.sortWith(Comparator { o1,
                        o2 ->
                        (compareValues(
                            o2.lastTimeUsed,
                            o1.lastTimeUsed
                        ))
                    })
                }
                try {
                    foregroundActivities = findForegroundPackage(stats)
                } catch (e: Exception) {
                }
                // Fallback on the sorted list: take the newest package A; if a second package B
                // exists and A is on the white list, return B, otherwise A. With a single entry
                // the loop only sets the candidate and stats[0] is returned. Example: [A, B, C]
                // with A white-listed gives B; with A not white-listed, A; C is never considered.
                if (foregroundActivities == null) {
                    var usageStats: UsageStats? = null
                    for (c in stats) {
                        if (usageStats == null) {
                            usageStats = c
                            continue
                        }
                        val packageNameList: MutableList<String> = ArrayList()
                        for (whiteApp in whiteList) {
                            if (whiteApp == usageStats!!.packageName) packageNameList.add(whiteApp)
                        }
                        if (packageNameList.isNotEmpty() && usageStats.packageName != foregroundActivities) usageStats = c
                        return usageStats!!.packageName
                    }
                    return stats[0].packageName
                }
            } else {
                val activityManager = App.instance.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val runningTaskInfos = activityManager.getRunningTasks(1)
                val runningTaskInfo = runningTaskInfos[0]
                return runningTaskInfo.topActivity?.packageName
            }
            return foregroundActivities
        }

    /**
     * Parsed again from the stored JSON array on every read, so preference changes apply at the
     * next check; an empty preference gives an empty list.
     */
    private val whiteList: List<String>
        get() {
            val whiteListJson = AppPrefs.appWhiteList
            return if (whiteListJson.isNotEmpty()) {
                JSON.parseArray(whiteListJson, String::class.java)
            } else {
                ArrayList()
            }
        }

    /**
     * True only when the foreground package is in the stored third-party or system app lists and
     * not on the given white list, which is the case that brings up the overlay; a null package or
     * one in neither list gives false. Exceptions while finding the package are swallowed.
     */
    private fun isCurrentAppAllowed(
        whiteAppList: List<String>
    ): Boolean {
        var currentPackage: String? = ""
        try {
            currentPackage = foregroundPackage
        } catch (e: Exception) {
        }
        LogUtil.logAlertWithTag("currentPackage==" + currentPackage, "ssssss")
        if (currentPackage != null && (AppPrefs
                .thirdPartAppList.contains(currentPackage) || AppPrefs
                .systemAppList.contains(currentPackage))
        ) {
            val packageNameList: MutableList<String> = ArrayList()
            for (whiteApp in whiteAppList) {
                if (whiteApp == currentPackage) {
                    packageNameList.add(whiteApp)
                }
            }
            return packageNameList.isEmpty()
        }

        return false
    }

    /**
     * Posts id 1, the id used by startForeground, so it replaces the ongoing notification's text.
     * Tapping the body sends stop_study with type open (request code 108); the close view sends it
     * with type finish (request code 101). It reuses the channel that buildNotification creates on
     * Android O and later.
     */
    @SuppressLint("RemoteViewLayout")
    private fun showFinishNotice(text: String) {
        val channelId = "studyFocusChannel"
        val notificationManagerCompat = NotificationManagerCompat.from(this)
        val intent = Intent("com.solnevik.schedule.stop_study").apply {
            putExtra("type", "open")
        }
        val pendingIntent = PendingIntent.getBroadcast(
            applicationContext, 108, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val remoteViews = RemoteViews(packageName, R.layout.layout_notification)
        remoteViews.setTextViewText(R.id.tv_info, text)
        val stopIntent = Intent("com.solnevik.schedule.stop_study").apply {
            putExtra("type", "finish")
        }
        val stopPendingIntent = PendingIntent.getBroadcast(
            applicationContext, 101, stopIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        remoteViews.setOnClickPendingIntent(R.id.tv_close, stopPendingIntent)
        val builder = NotificationCompat.Builder(this, channelId)
            .setContent(remoteViews)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .setOnlyAlertOnce(true)
            .setContentIntent(pendingIntent)
            .setWhen(System.currentTimeMillis())
        if (RomUtils.isXiaomi()) {
            builder.setSmallIcon(R.mipmap.mi_small_icon)
        } else {
            builder.setSmallIcon(R.mipmap.app_icon)
        }
        val notification = builder.build()
        notificationManagerCompat.notify(1, notification)
    }


    /**
     * Fires when the process returns to the foreground; in pattern mode the search for a
     * disallowed app stops.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (StudyFocusHelper2.instance.isPatternMode) {
            checkTimer?.cancel()
        }
    }

    /**
     * Fires once every activity of the app has stopped. In pattern mode, and when weatherCheck
     * passes, a disallowed foreground app gets the overlay at once; otherwise polling starts so an
     * app opened later is caught.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        if (StudyFocusHelper2.instance.isPatternMode) {
            if (StopUseOtherAppWindowProxy.weatherCheck()) {
                if (isCurrentAppAllowed(whiteList)) {
                    StopUseOtherAppWindowProxy.show()
                } else {
                    startCheckTimer()
                }
            }
        }
    }

    /**
     * Focus counts as running as soon as the service exists, before any start command.
     */
    override fun onCreate() {
        super.onCreate()
        LogUtil.logAlert("服务启动完成")
        context = this

        StudyFocusManager.instance.focusRunning = true
    }

    override fun onDestroy() {
        // Removes the foreground notification before timers and sounds are torn down.
        stopForeground(true)
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        if (tickTimer != null) {
            tickTimer?.cancel()
            tickTimer = null
        }
        checkTimer?.cancel()
        checkTimer = null
        usageHelper.releaseMediaPlayer()
        usageHelper.stopAlarm()
        super.onDestroy()
        // Cleared only after super.onDestroy, so the flag stays true through the teardown above.
        StudyFocusManager.instance.focusRunning = false
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (context == null) {
            context = this
        }
        // Removing before adding leaves one lifecycle registration however many start commands
        // arrive.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        StudyFocusManager.instance.focusRunning = true
        // Posts notification id 1 and, on Android O and later, creates the channel that
        // showFinishNotice reuses.
        startForeground(1, buildNotification(this, "运行中"))

        // Listeners are attached after the foreground notification exists, so a callback's notice
        // update finds the channel in place.
        StudyFocusHelper2.instance.setOnNotificationListener(notificationListener)
        StudyFocusHelper2.instance.setOnTickStartListener(tickListener)
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Started-only service: binding returns no interface.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

}
