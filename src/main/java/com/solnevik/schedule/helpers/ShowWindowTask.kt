/*
 * Shared singleton Runnable that logs the current thread and shows the blocking window; the
 * polling timer posts it to the main looper.
 */
package com.solnevik.schedule.helpers

import app.push.LogUtil
import com.solnevik.schedule.widgets.StopUseOtherAppWindowProxy

class ShowWindowTask private constructor() : Runnable {

    companion object {
        val instance: ShowWindowTask = ShowWindowTask()
    }

    override fun run() {
        LogUtil.instance.logAlertWithTag("Handler线程名称" + Thread.currentThread().name, "sss")
        StopUseOtherAppWindowProxy.show()
    }

}
