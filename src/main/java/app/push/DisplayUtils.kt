package app.push

import android.content.Context
import android.view.WindowManager

object DisplayUtils {
    /** The time between two frames of the default display, in nanoseconds (about 16,666,666 at 60 Hz). */
    @Suppress("DEPRECATION")
    fun getRefreshInterval(context: Context): Long {
        val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        return (1_000_000_000.0 / display.refreshRate).toLong()
    }
}
