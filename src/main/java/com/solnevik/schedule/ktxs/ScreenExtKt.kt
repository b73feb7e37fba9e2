/*
 * Context helpers that read the default display's size in pixels and convert between dp or sp and
 * px.
 */
package com.solnevik.schedule.ktxs

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager

/**
 * Fills a fresh DisplayMetrics from the default display and returns its width.
 */
fun Context.windowWidth(): Int {
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val outMetrics = DisplayMetrics()
    wm.defaultDisplay.getMetrics(outMetrics)
    return outMetrics.widthPixels
}

fun Context.windowHeight(): Int {
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val outMetrics = DisplayMetrics()
    wm.defaultDisplay.getMetrics(outMetrics)
    return outMetrics.heightPixels
}

/**
 * This uses the system Resources' metrics rather than this context's, and toInt truncates. For
 * example, 10.5 dp at density 3 gives 31.5, which becomes 31.
 */
fun Context.dp2px(dpValue: Float): Int {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, Resources.getSystem().displayMetrics).toInt()
}

/**
 * Adding 0.5 before toInt rounds to the nearest value. For example, 100 px at density 3 gives
 * 33.33 + 0.5, which becomes 33.
 */
fun Context.px2dp(pxValue: Float): Int {
    val density = resources.displayMetrics.density
    return (pxValue / density + 0.5f).toInt()
}

fun Context.sp2px(spValue: Float): Int {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, Resources.getSystem().displayMetrics).toInt()
}

/**
 * scaledDensity includes the user's font scale, so the same pixel size gives fewer sp when larger
 * text is set.
 */
fun Context.px2sp(pxValue: Float): Int {
    val scale = resources.displayMetrics.scaledDensity
    return (pxValue / scale + 0.5f).toInt()
}
