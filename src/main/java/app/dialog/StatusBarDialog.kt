/*
 * Base for dialogs that draw under a transparent status bar. show() prepares the window before
 * handing off to BaseDialog, and the size defaults to match parent on both axes.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.ViewGroup
import android.view.WindowManager

abstract class StatusBarDialog(context: Context) : BaseDialog(context) {

    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun show() {
        // Runs before super.show() so the window flags are already in place when the dialog first
        // appears.
        setWindowTransparent()
        super.show()
    }

    /**
     * 所在context是否为透明状态栏
     */
    open fun isStatusBarTransparent(): Boolean {
        return true
    }

    /**
     * 将系统statusbar设置为透明
     * 前提：该类所在的context是透明状态栏的
     */
    private fun setWindowTransparent() {
        //设置window属性，为悬浮窗打开透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Subclasses can return false to keep the system status bar. Below API 21 the window
            // is left untouched.
            if (isStatusBarTransparent()) {
                val window = window
                window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window?.statusBarColor = Color.TRANSPARENT
            }
        }
    }
}
