/*
 * Converts between dp or sp and pixels and reads the window size in pixels. dp2px and sp2px use
 * the system display metrics rather than the receiver's, and they truncate. px2dp and px2sp use
 * the context's own density and round by adding 0.5: 3px at density 2 gives 1.5 + 0.5, which is 2.
 */
package app.format

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager

fun Context.dp2px(dpValue: Float): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dpValue,
        Resources.getSystem().displayMetrics
    ).toInt()
}

fun Context.sp2px(spValue: Float): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        spValue,
        Resources.getSystem().displayMetrics
    ).toInt()
}

fun Context.px2dp(pxValue: Float): Int {
    val scale = resources.displayMetrics.density
    return (pxValue / scale + 0.5f).toInt()
}

fun Context.px2sp(pxValue: Float): Int {
    val scale = resources.displayMetrics.scaledDensity
    return (pxValue / scale + 0.5f).toInt()
}

fun Context.windowHeight(): Int {
    // Takes the metrics of the window manager's default display, so the result depends on the
    // context whose WINDOW_SERVICE is asked.
    val wm = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val outMetrics = DisplayMetrics()
    wm.defaultDisplay.getMetrics(outMetrics)
    return outMetrics.heightPixels
}

fun Context.windowWidth(): Int {
    val wm = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val outMetrics = DisplayMetrics()
    wm.defaultDisplay.getMetrics(outMetrics)
    return outMetrics.widthPixels
}
