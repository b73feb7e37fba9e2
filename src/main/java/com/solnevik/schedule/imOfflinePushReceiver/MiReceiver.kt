/*
 * Extends the Hyphenate Xiaomi receiver to route notification taps and to spread the registration
 * token. A tap first checks UserManager.isTypeTenLogin(); if it is true, only SplashActivity
 * starts. Otherwise the tap follows the same MainActivity.isActive() split as the Meizu receiver.
 * A successful "register" result sends the token to AppPrefs, EMPushHelper, NotifManager, a
 * broadcast and a MessageBean queue. A failed result sends the code to EMPushHelper as an error.
 */
package com.solnevik.schedule.imOfflinePushReceiver

import android.content.Context
import android.content.Intent
import com.hyphenate.push.EMPushHelper
import com.hyphenate.push.EMPushType
import com.hyphenate.push.platform.mi.EMMiMsgReceiver
import com.igexin.assist.MessageBean
import com.igexin.assist.action.MessageManger
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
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
import app.push.UserManager
import org.android.agoo.control.NotifManager

class MiReceiver : EMMiMsgReceiver() {

    override fun onNotificationMessageClicked(p0: Context?, p1: MiPushMessage?) {
        // This check comes before any logging, so taps under this login type leave no log entries
        // and never reach the IM routing below.
        if (UserManager.instance.isTypeTenLogin()) {
            p0?.let {
                SplashActivity.start(it)
            }
            return
        }
        LogUtil.instance.logAlertWithTag("接收到小米推送", "sssssssssssssssss")
        LogUtil.instance.logAlertWithTag("接收到小米推送-是否打开splash${!MainActivity.isActive()}", "sssssssssssssssss")
        if (!MainActivity.isActive()) { //不是启动状态
            // The intent is built even when p0 is null, but it is only started when p0 is
            // non-null.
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
                            // The launch event is logged after the start call, so if starting
                            // throws, the event is skipped and only the exception is reported.
                            EventLogger.instance.logUiLaunch("纸条", "推送")

                        } catch (e: Exception) {
                            EventTracker.instance.logCustomException(e)
                        }
                    }

                }
            }


        }

    }

    override fun onReceiveRegisterResult(p0: Context?, p1: MiPushCommandMessage?) {
        // The parent handler runs first, even when the type-ten check below then returns early.
        super.onReceiveRegisterResult(p0, p1)
        if (UserManager.instance.isTypeTenLogin()) {
            return
        }
        if (p1 != null) {
            val command = p1.command
            var cmdArg1: String? = null
            // An empty or null argument list leaves cmdArg1 null; the token is then saved as ""
            // and the bean value becomes "XM_null".
            if (p1.commandArguments != null && p1.commandArguments.size > 0) {
                cmdArg1 = p1.commandArguments[0]
            }
            if ("register" == command) {
                // Only result code 0 counts as success; any other code for a "register" command
                // goes to onErrorResponse, and commands other than "register" are ignored.
                if (p1.resultCode == 0L) {
                    GlobalScope.launch {
                        withContext(Dispatchers.Main) {
                            AppPrefs.instance.setPushToken(cmdArg1 ?: "")
                            EMPushHelper.getInstance().onReceiveToken(EMPushType.MIPUSH, cmdArg1)
                            // 将小米 token 上报给第三方推送通道
                            val manager = NotifManager()
                            // NotifManager must be initialised with the context before
                            // reportThirdPushToken is called on it.
                            manager.init(p0)
                            manager.reportThirdPushToken(cmdArg1, "MI_TOKEN", true)
                            // The same token is broadcast as an extra on this action, so any
                            // registered listener gets it; the send is skipped when p0 is null.
                            val intent = Intent("com.taobao.android.mipush.token").apply {
                                putExtra("token", cmdArg1)
                            }
                            p0?.sendBroadcast(intent)
                            val bean = MessageBean(p0, "token", "XM_$cmdArg1")
                            MessageManger.getInstance().addMessage(bean)
                        }
                    }
                } else {
                    EMPushHelper.getInstance().onErrorResponse(EMPushType.MIPUSH, p1.resultCode)
                }
            }
        }
    }
}
