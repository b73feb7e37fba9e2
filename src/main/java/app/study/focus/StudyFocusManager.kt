/*
 * Process-wide singleton that starts and stops the study-focus foreground service and hands out
 * the shared repository. Starting the service first records whether the app may post
 * notifications, then picks the start call that suits the API level. Stopping sends a stop intent,
 * cancels notification id 1 and, on Android 8.0 and later, deletes the study focus channel.
 * getRepository links the repository back to this manager on every call, so the two singletons
 * reference each other.
 */
package app.study.focus

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import com.solnevik.schedule.helpers.study.StudyFocusService

class StudyFocusManager private constructor() {

    companion object {
        val instance: StudyFocusManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            StudyFocusManager()
        }
    }

    private var studyFocusRepository: StudyFocusRepository? = null


    var notificationsEnabled: Boolean = false //是否显示通知

    var focusRunning: Boolean = false //是否处于专注自习中


    //开启前台服务
    private fun startFocusService(context: FragmentActivity) {
        // This snapshot is taken only here, so later changes to the notification setting are not
        // seen until the service is started again.
        notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        // From API 26, a service started this way must promote itself to the foreground within a
        // short time, or the system stops the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(Intent(context, StudyFocusService::class.java))
        } else {
            context.startService(Intent(context, StudyFocusService::class.java))
        }
    }

    //获取 仓库类
    fun getRepository(): StudyFocusRepository {
        if (studyFocusRepository == null) {
            studyFocusRepository = StudyFocusRepository.instance
        }
        // This is reassigned on every call, not only when the repository is first fetched.
        studyFocusRepository!!.focusManager = this
        return studyFocusRepository!!
    }


    /**
     * 开启前台服务
     */
    fun startService(activity: FragmentActivity) {
        startFocusService(activity)
    }


    /**
     * 停止前台服务并移除通知
     */
    fun stopService(context: FragmentActivity) {
        val service = Intent(context, StudyFocusService::class.java)
        context.stopService(service)
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancel(1)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.deleteNotificationChannel("studyFocusChannel")
        }
    }


}
