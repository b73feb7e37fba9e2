package app.push

import android.app.Activity
import android.graphics.Color
import com.blankj.utilcode.util.BarUtils

/**
 * 沉浸式状态栏
 */
object StatusBarUtil {

    /** Content draws under a transparent status bar whose icons are dark (light mode). */
    fun setStatusBarTransparent(activity: Activity) {
        BarUtils.setStatusBarLightMode(activity, true)
        BarUtils.setStatusBarColor(activity, Color.TRANSPARENT)
    }

    /** In px. */
    fun getStatusBarHeight(): Int = BarUtils.getStatusBarHeight()
}
