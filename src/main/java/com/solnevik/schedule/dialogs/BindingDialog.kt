package com.solnevik.schedule.dialogs

import android.content.Context
import me.simple.nicedialog.BaseNiceDialog

/**
 * Base of the binding dialogs: subclasses set their binding's root as content in onCreate; the
 * window takes the size, gravity and animation that they override on each show.
 */
abstract class BindingDialog(context: Context) : BaseNiceDialog(context) {

    /** Window animation style, or 0 for none. */
    open fun setAnimRes(): Int = 0

    override fun onStart() {
        super.onStart()
        val anim = setAnimRes()
        if (anim != 0) window?.setWindowAnimations(anim)
    }
}
