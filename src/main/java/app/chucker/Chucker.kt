/*
 * Exposes static entry points: both launch-intent functions return a new, empty Intent, and a, b
 * and i accept their arguments and do nothing. The constants and the isOp flag are fixed values.
 */
package app.chucker

import android.content.Context
import android.content.Intent

object Chucker {

    @JvmStatic
    fun getLaunchIntent(context: Context): Intent {
        return Intent()
    }

    @JvmStatic
    @Deprecated(
        message = "This fun will be removed in 4.x release",
        replaceWith = ReplaceWith("Chucker.getLaunchIntent(context)")
    )
    /**
     * The screen argument is ignored, so this gives the same result as the one-argument form.
     */
    fun getLaunchIntent(context: Context, screen: Int): Intent {
        return Intent()
    }

    @JvmStatic
    fun a(context: Context) {
    }

    @JvmStatic
    fun b(context: Context) {
    }

    @Deprecated("This variable will be removed in 4.x release")
    const val b = 1

    @Deprecated("This variable will be removed in 4.x release")
    const val c = 2

    @JvmStatic
    fun i(collector: ChuckerCollector) {
    }

    val isOp: Boolean = false
}
