/*
 * Handles a notification broadcast by opening GeTuiPushActivity and queuing a task that closes it
 * again shortly afterwards. It then collapses the notification panel by calling the status bar
 * service through reflection.
 */
package com.solnevik.schedule

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import com.solnevik.schedule.activities.GeTuiPushActivity
import com.solnevik.schedule.beans.event.NotificationFinishStudyEvent
import com.blankj.utilcode.util.ActivityUtils
import java.lang.reflect.Method

/**
 * 通知广播
 */
class NotificationReceiver : BroadcastReceiver() {

    /**
     * Closes GeTuiPushActivity through ActivityUtils; the type given at construction decides
     * whether a study-finish event follows.
     */
    class CloseActivityTask(private val type: String) : Runnable {
        override fun run() {
            ActivityUtils.finishActivity(GeTuiPushActivity::class.java)
            if (type == "finish") {
                NotificationFinishStudyEvent().postEvent()
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A missing intent or extra becomes an empty string, so CloseActivityTask then only closes
        // the activity.
        val type = intent?.getStringExtra("type")?: ""

        // This local shadows the intent parameter, so from here on the name means the launch
        // Intent, not the received broadcast.
        val intent = Intent(context, GeTuiPushActivity::class.java)
        context?.startActivity(intent)

        // Opens GeTuiPushActivity, then runs CloseActivityTask 200 ms later on this thread's
        // looper. Only the "finish" type also posts NotificationFinishStudyEvent.
        Handler().postDelayed(CloseActivityTask(type), 200)
        if (context != null) {
            collapseStatusBar(context)
        }
    }

    private fun collapseStatusBar(context: Context) {
        try {
            // The service is looked up by name and its methods are resolved by reflection. Any
            // failure, such as a null service, a missing method or a refused call, lands in the
            // catch below and is only printed.
            val statusBarService = context.getSystemService("statusbar")
            val statusBarManager = statusBarService.javaClass
            var collapse: Method
            // Up to Jelly Bean the method is named collapse; later SDK versions expose
            // collapsePanels instead.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                collapse = statusBarManager.getMethod("collapse")
            } else {
                collapse = statusBarManager.getMethod("collapsePanels")
            }
            collapse.invoke(statusBarService)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
