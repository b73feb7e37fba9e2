package com.solnevik.schedule.activities

import app.prefs.AppPrefs
import app.push.EventTracker
import com.solnevik.schedule.helpers.room.DataBaseHelper
import kotlin.io.deleteRecursively

internal class DeclineRegenerateAction(
    private val provider: RegenerateDialogProvider
) : () -> Unit {
    /**
     * Reports the "不需要" choice, then drops the earlier attempt and starts over.
     */
    override fun invoke() {
        EventTracker.instance.reportKuaiYcCk("不需要")
        
            AppPrefs.instance.scheduleTempDir
        .deleteRecursively()
        // Cleared before the capture opens, so the new capture starts without earlier data.
        DataBaseHelper.instance.clearTemporaryVideos()
        provider.activity.openVideoCapture()
    }
}
