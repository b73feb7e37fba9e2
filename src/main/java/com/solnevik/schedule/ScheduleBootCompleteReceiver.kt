/*
 * Logs a fixed marker message on any broadcast it receives and does nothing else.
 */
package com.solnevik.schedule

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.push.LogUtil

/**
 * <pre>
 * desc   : 自启动广播
</pre> *
 */
class ScheduleBootCompleteReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        LogUtil.instance.logMessageWithTag("===============================" + "自启动了")
    }
}
