package com.solnevik.schedule.activities

import app.prefs.AppPrefs
import app.push.EventTracker
import r.s2.o_2

internal class DeclineRegenerateAction(
    private val provider: RegenerateDialogProvider
) : () -> Unit {
    /**
     * Reports the "不需要" choice, then drops the earlier attempt and starts over.
     */
    override fun invoke() {
        EventTracker.instance.reportKuaiYcCk("不需要")
        o_2.V(
            AppPrefs.instance.scheduleTempDir
        )
        // Cleared before onCaptureClicked, so the new capture starts without earlier data.
        provider.activity.dataHelper.clear()
        onCaptureClicked(provider.activity)
    }
}
