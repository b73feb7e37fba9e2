/*
 * Handles Meizu push callbacks for the app's offline IM push. When registration reports a push id,
 * the id is passed to EMPushHelper, saved in AppPrefs and queued as a "token" MessageBean, all on
 * the main dispatcher. When a notification is tapped, MainActivity.isActive() picks the route. If
 * it is false, the app starts through SplashActivity with outOpenAppKey set to "IM"; if it is
 * true, an "im" notification opens ScripConversationActivity. The other status callbacks do
 * nothing.
 */
package com.solnevik.schedule.imOfflinePushReceiver

import android.content.Context
import android.content.Intent
import com.hyphenate.push.EMPushHelper
import com.hyphenate.push.EMPushType
import com.igexin.assist.MessageBean
import com.igexin.assist.action.MessageManger
import com.meizu.cloud.pushsdk.MzPushMessageReceiver
import com.meizu.cloud.pushsdk.handler.MzPushMessage
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus
import com.solnevik.schedule.App
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.activities.ScripConversationActivity
import com.solnevik.schedule.activities.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.ActivityUtils
import app.prefs.AppPrefs
import app.push.EventLogger
import app.push.EventTracker
import app.push.LogUtil

class MeiZuReceiver : MzPushMessageReceiver() {
    override fun onRegisterStatus(context: Context?, registerStatus: RegisterStatus?) {
        // A null status gives a null pushId, which reaches onReceiveToken as null, is saved as an
        // empty string and shows up in the bean value as "MZ_null" through the string template.
        val pushId = registerStatus?.pushId
        val log = "pushId: $pushId"
        //分发事件
        GlobalScope.launch {
            // GlobalScope does not tie this coroutine to the receiver call; the three hand-offs
            // then run in order on the main thread.
            withContext(Dispatchers.Main) {
                EMPushHelper.getInstance().onReceiveToken(EMPushType.MEIZUPUSH, pushId);
                AppPrefs.instance.setPushToken(pushId ?: "")
                // A null context falls back to the App instance, so the bean always gets a
                // Context.
                val bean = MessageBean(context ?: App.getInstance(), "token", "MZ_$pushId")
                MessageManger.getInstance().addMessage(bean)

            }
        }

    }

    override fun onUnRegisterStatus(context: Context?, status: UnRegisterStatus?) {

    }

    override fun onSubTagsStatus(context: Context?, status: SubTagsStatus?) {

    }

    override fun onPushStatus(context: Context?, status: PushSwitchStatus?) {

    }

    override fun onSubAliasStatus(context: Context?, status: SubAliasStatus?) {

    }

    override fun onNotificationClicked(context: Context?, p1: MzPushMessage?) {
        super.onNotificationClicked(context, p1)
        LogUtil.instance.logAlertWithTag("魅族", "ssssssssssss")

        if (!MainActivity.isActive()) { //不是启动状态
            val intent = Intent(context, SplashActivity::class.java)
            intent.putExtra("outOpenAppKey", "IM")
            // The flag lets the activity start from a context that is not an Activity; with a null
            // context nothing is started.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context?.startActivity(intent)
        } else {
            p1?.let {
                // The test is a case-sensitive substring check; null content, or content without
                // "im", makes the tap do nothing further.
                if (it.content?.contains("im") == true) {

                    context?.let {

                        try {
                            LogUtil.instance.logAlertWithTag("接收到小米推送--进入--$context", "sssssssssssssssss")
                            EventLogger.instance.logUiLaunch("纸条", "推送")
                            // The top activity, not the receiver's context, starts the
                            // conversation screen, and any exception is reported to EventTracker
                            // rather than thrown.
                            ScripConversationActivity.start(ActivityUtils.getTopActivity())
                        } catch (e: Exception) {
                            EventTracker.instance.logCustomException(e)
                        }
                    }

                }
            }


        }

    }
}
