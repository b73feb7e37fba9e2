/*
 * Holds one lazily created StopOtherAppWindowDialog built on the App instance. It reads and writes
 * that dialog's finished flag and shows the dialog, sending any exception from show to
 * EventTracker.
 */
package com.solnevik.schedule.widgets

import app.dialog.StopOtherAppWindowDialog
import app.push.EventTracker
import com.solnevik.schedule.App

object StopUseOtherAppWindowProxy {

    private val window: StopOtherAppWindowDialog? by lazy {
        StopOtherAppWindowDialog(App.getInstance())
    }

    fun closeCheck() {
        window?.finished = false;
    }

    fun openCheck() {
        window?.finished = true;
    }

    fun weatherCheck(): Boolean {
        // Reports false whenever the dialog reference is null.
        return window?.finished ?: false
    }

    fun show() {
        try {
            window?.show()
        } catch (e: Exception) {
            EventTracker.logCustomException(e)
        }
    }
}
