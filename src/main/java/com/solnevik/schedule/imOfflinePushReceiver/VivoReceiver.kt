/*
 * Handles vivo notification taps with the same split as the other receivers. If MainActivity is
 * not active, SplashActivity starts as a new task with outOpenAppKey "IM". Otherwise, content
 * containing "im" opens ScripConversationActivity and reports the icon event.
 */
package com.solnevik.schedule.imOfflinePushReceiver

import android.content.Context
import android.content.Intent
import com.vivo.push.model.UPSNotificationMessage
import com.vivo.push.sdk.OpenClientPushMessageReceiver
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.activities.ScripConversationActivity
import com.solnevik.schedule.activities.SplashActivity
import com.blankj.utilcode.util.ActivityUtils
import app.push.EventTracker
import app.push.LogUtil

@Deprecated("不用这个接收vivo离线推送消息，从官网了解到这是兼容低版本废弃方法，且会和友盟冲突")
class VivoReceiver : OpenClientPushMessageReceiver() {

    override fun onNotificationMessageClicked(p0: Context?, p1: UPSNotificationMessage?) {

        LogUtil.instance.logAlertWithTag("vivoReceiver", "sssssssssssssss")
        // The flag is needed because p0 is not an Activity context; a null p0 leaves the intent
        // unused.
        if (!MainActivity.isActive()) { //不是启动状态
            val intent = Intent(p0, SplashActivity::class.java).apply {
                putExtra("outOpenAppKey", "IM")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            p0?.let {
                it.startActivity(intent)
            }
        } else {
            p1?.let {
                if (it.content?.contains("im") == true) {
                    p0?.let {
                        try {
                            LogUtil.instance.logAlertWithTag("接收到小米推送--进入--$p0", "sssssssssssssssss")

                            ScripConversationActivity.start(ActivityUtils.getTopActivity())

                            // This runs only if the start call above did not throw, since both are
                            // inside the same try block.
                            EventTracker.instance.reportXztIcon("推送")


                        } catch (e: Exception) {
                            EventTracker.instance.logCustomException(e)
                        }
                    }

                }
            }


        }
    }


    /**
     * The registration id is ignored; nothing is stored or forwarded from here.
     */
    override fun onReceiveRegId(p0: Context?, p1: String?) {

    }

}
