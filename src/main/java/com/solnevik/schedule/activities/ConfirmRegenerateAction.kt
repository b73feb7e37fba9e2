package com.solnevik.schedule.activities

import app.push.EventTracker
internal class ConfirmRegenerateAction(
    private val provider: RegenerateDialogProvider
) : () -> Unit {
    /**
     * Reports the continue choice, then starts the video service for the stored video, without a new capture.
     */
    override fun invoke() {
        EventTracker.instance.reportKuaiYcCk("继续")
        provider.activity.startVideoService()
    }
}
