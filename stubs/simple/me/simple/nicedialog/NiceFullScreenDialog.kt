// Stand-in for NiceDialog (me.simple.nicedialog by simplepeng, not served here): a dialog whose window fills the screen.
package me.simple.nicedialog

import android.content.Context
import android.view.ViewGroup

abstract class NiceFullScreenDialog(context: Context) : BaseNiceDialog(context) {
    override fun setWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun setHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT
}
