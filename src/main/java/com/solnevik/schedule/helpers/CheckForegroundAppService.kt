/*
 * Runs as a foreground service that, once this app's process goes to the background, checks which
 * app is in front and shows a blocking window over any listed third-party or system app that is
 * not on the saved white list. onCreate starts the service with a notification and registers it as
 * a process lifecycle observer. ON_STOP either shows the window at once or starts a Timer that
 * polls every 2500 ms, and ON_RESUME or onDestroy cancels that timer. Each poll reads the white
 * list, which is cached in whiteApps after the first non-empty load, and finds the foreground
 * package from usage stats or, on older releases, from the running task list. When a poll finds a
 * blocked app, it posts ShowWindowTask to the main looper and cancels its own timer.
 */
package com.solnevik.schedule.helpers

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
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.alibaba.fastjson.JSON
import com.facebook.stetho.json.annotation.JsonProperty
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.GeTuiPushActivity
import com.solnevik.schedule.widgets.StopUseOtherAppWindowProxy
import app.prefs.AppPrefs
import app.push.LogUtil
import com.blankj.utilcode.util.RomUtils
import java.util.Timer
import java.util.TimerTask

class CheckForegroundAppService : Service(), LifecycleObserver {
    /**
     * A new Timer is created on each scheduleForegroundCheck call, because a cancelled Timer
     * cannot be scheduled again.
     */
    var timer: Timer? = null

    /**
     * Stays empty while the stored list is empty, so in that case every loadWhiteApps call reads
     * the prefs again.
     */
    var whiteApps: List<String> = arrayListOf()

    /**
     * Builds the notification that startForeground needs; tapping it opens GeTuiPushActivity
     * through the PendingIntent.
     */
    private fun createForegroundNotification(ctx: Context): Notification {
        val startIntent = Intent(ctx, GeTuiPushActivity::class.java)

        val notificationManager =
            ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = "whiteModeChannel"
        // Notification channels exist only from API 26; on older releases the builder's channel id
        // is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val mChannel =
                    NotificationChannel(
                        channelId,
                        "白名单通知",
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                notificationManager.createNotificationChannel(mChannel)
        }
        // FLAG_IMMUTABLE is mandatory for PendingIntents when targeting API 31 and above.
        val pi = PendingIntent.getActivity(ctx, 0, startIntent, PendingIntent.FLAG_IMMUTABLE)
        val notificationCompatBuilder = NotificationCompat.Builder(ctx, channelId)
            .setContentTitle("八点课程表")
            .setContentText("白名单模式运行中")
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .setContentIntent(pi)//设置点击通知的跳转页面
            .setWhen(System.currentTimeMillis())
        if (RomUtils.isXiaomi()) {
            notificationCompatBuilder.setSmallIcon(R.mipmap.mi_small_icon)
        } else {
            notificationCompatBuilder.setSmallIcon(R.mipmap.app_icon)
        }
        return notificationCompatBuilder.build()
    }


    private fun scheduleForegroundCheck() {
        // The task starts with no delay and repeats every 2500 ms on the Timer's own background
        // thread.
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                val whiteAppList = loadWhiteApps()
                if (isForegroundBlocked(whiteAppList)) {
                    LogUtil.instance.logAlertWithTag(
                        "线程名称" + Thread.currentThread().name,
                        "sss"
                    )
                    // The window is UI work, so it is posted to the main thread instead of being
                    // shown from the timer thread.
                    val mainHandler = Handler(Looper.getMainLooper())
                    mainHandler.post(ShowWindowTask.instance)
                    // Cancelling inside run stops later polls; polling only resumes when the next
                    // ON_STOP creates a new timer.
                    timer?.cancel()
                }
            }
        }, 0, 2500)
    }


    private fun getForegroundPackage(): String? {
        // 获取正在运行的APP信息
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            val usageStatsManager =
                App.getInstance().getSystemService(USAGE_STATS_SERVICE) as UsageStatsManager
            // Without usage-access permission, this query returns an empty list, and the method
            // then returns null.
            val queryUsageStats = usageStatsManager.queryUsageStats(
                UsageStatsManager.INTERVAL_BEST, 0,
                System.currentTimeMillis()
            )
            if (queryUsageStats == null || queryUsageStats.isEmpty()) {
                return null
            }
            var recentStats: UsageStats? = null

            // After sorting, the newest entry is first. The loop checks at most two entries: for
            // example, with [white-listed other app, X] the result is X, and with [this app, X] it
            // stays this app.
            queryUsageStats.sortWith(LastUsedComparator())
            for (usageStats in queryUsageStats) {
                if (recentStats == null) {//当第一个元素的时候
                    recentStats = usageStats
                } else {

                    if(loadWhiteApps().filter {
                        it == recentStats!!.packageName
                        }.isNotEmpty()&&recentStats.packageName!=packageName) {
                        recentStats = usageStats
                    }
                    break
                }

            }
            if (recentStats == null) {
                recentStats = queryUsageStats[0]
            }
            return recentStats!!.packageName
        } else {
            // Fallback before 5.1: getRunningTasks(1) gives only the top task.
            val am = App.getInstance()
                .getSystemService(ACTIVITY_SERVICE) as ActivityManager
            val runningTaskInfo = am.getRunningTasks(1)
            return runningTaskInfo[0].topActivity?.packageName
        }
    }

    private fun loadWhiteApps(): List<String> {
        if (whiteApps.isEmpty()) {
            val whiteApp = AppPrefs.instance.getAppWhiteList()
            if (whiteApp.isNotEmpty()) {
                // The stored value is a JSON array of package-name strings.
                val whiteAppList = JSON.parseArray(whiteApp, String::class.java)
                whiteApps = whiteAppList
            }
        }
        return whiteApps
    }

    /**
     * 判断前台应用是否在白名单内,返回true:代表应该被拦截
     */
    private fun isForegroundBlocked(whiteAppList: List<String>): Boolean {
        // Returns true only when the package is non-null, appears in the third-party or system app
        // list, and has no exact match in whiteAppList; an unlisted or unknown package is never
        // blocked.
        val currentPackage = getForegroundPackage()
        LogUtil.instance.logAlertWithTag("currentPackage==$currentPackage", "ssssss")
        //如果是第三方App
        if (currentPackage != null
            && (AppPrefs.instance.getThirdPartAppList().contains(currentPackage)
                    || AppPrefs.instance.getSystemAppList().contains(currentPackage))
        ) {
            val filterBlockList = whiteAppList.filter {
                it == currentPackage
            }
            if (filterBlockList.isEmpty()) {
                return true
            }
        }
        return false
    }

    /**
     * Searches only the fields declared on the object's own class, not its superclasses, and
     * returns the first field whose name matches exactly; it returns null if none matches, and
     * reflection errors propagate to the caller.
     */
    @Throws(Exception::class)
    fun getFieldValue(`object`: Any, targetFieldName: String): Any? {
        val fields = `object`.javaClass.declaredFields
        for (field in fields) {
            field.isAnnotationPresent(JsonProperty::class.java)
            val fieldName = field.name
            if (fieldName == targetFieldName) {
                field.isAccessible = true
                return field.get(`object`)
            }
        }
        return null
    }

    override fun onCreate() {
        super.onCreate()
        startForeground(200, createForegroundNotification(this))
        // Process-level events arrive when the whole app moves to or from the foreground, not when
        // individual activities change.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        LogUtil.instance.logAlertWithTag("服务开始运行", "ssssssss")
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.instance.logAlertWithTag("服务被销毁", "ssssssss")
        timer?.cancel()
        // Unregistering stops lifecycle callbacks on a destroyed service from restarting the
        // timer.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
    }


    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        //挂载到前台,取消执行中的线程
        LogUtil.instance.logAlertWithTag("onResume", "ssssssss")
        // Returning to the app cancels any running poll.
        timer?.cancel()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        LogUtil.instance.logAlertWithTag("推到后台", "ssssssss")
        val weatherCheck = StopUseOtherAppWindowProxy.weatherCheck()
        // When weatherCheck returns false, nothing is shown and no polling starts.
        if (weatherCheck) {
            //从前台转到后台,开启循环任务;判断是否显示遮盖
            if (isForegroundBlocked(loadWhiteApps())) {
                StopUseOtherAppWindowProxy.show()
            } else {
                //开始循环检测后台带显示的应用
                scheduleForegroundCheck()
            }
        }

    }
}
