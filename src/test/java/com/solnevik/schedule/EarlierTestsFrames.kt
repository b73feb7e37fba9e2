package com.solnevik.schedule

import android.os.Looper
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowPausedMessageQueue

/**
 * Robolectric plug-in (META-INF/services): a screen an earlier test left open can still take a late answer and ask for
 * a frame; Robolectric's set-up of the next test runs the main looper before that test has an ActivityThread, where the
 * frame's text measure throws. What the main looper holds then is an earlier test's, so it is dropped first.
 */
class EarlierTestsFrames : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        Looper.getMainLooper()?.let { Shadow.extract<ShadowPausedMessageQueue>(it.queue).reset() }
    }
}
