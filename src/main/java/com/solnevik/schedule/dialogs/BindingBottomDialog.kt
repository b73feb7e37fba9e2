/*
 * Turns BindingDialog into a bottom sheet that spans the full width, sits at the bottom of the
 * screen and uses the bottom dialog animation. The class is open so that subclasses can keep this
 * placement.
 */
package com.solnevik.schedule.dialogs

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup

import com.solnevik.schedule.R

open class BindingBottomDialog constructor(context: Context) :
    BindingDialog(context) {

    override fun setWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun setGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun setAnimRes(): Int {
        return R.style.NiceBottomDialogAnim
    }


}
