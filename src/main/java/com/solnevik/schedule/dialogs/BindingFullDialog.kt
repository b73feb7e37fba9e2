/*
 * Base for full-screen dialogs. Before showing on Lollipop and later, it has the window draw the
 * status bar background and makes that bar transparent, unless a subclass returns false from
 * isHideBar. Width and height both fill the parent.
 */
package com.solnevik.schedule.dialogs

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.ViewGroup
import android.view.WindowManager

abstract class BindingFullDialog(context: Context) : BindingDialog(context) {


    override fun show() {
        // Runs before super.show(), so the window flags and bar colour are in place before the
        // dialog appears.
        hideBar()
        super.show()
    }


    private fun hideBar() {
        // The status bar colour and this flag exist only from API 21, so older devices skip this
        // step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (isHideBar()) {
                window?.apply {
                    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    statusBarColor = Color.TRANSPARENT
                }
            }
        }
    }

    protected open fun isHideBar(): Boolean {
        return true
    }

    override fun setHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun setWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }
}
