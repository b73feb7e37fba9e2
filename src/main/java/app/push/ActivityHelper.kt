package app.push

import android.app.Activity
import android.view.WindowManager

/**
 * Window setup for the chat screen: the content is resized above the soft keyboard, so the input
 * bar stays visible while typing. Safe to call again for a new intent.
 */
object ActivityHelper {
    fun setup(activity: Activity) {
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
