// Stand-in for NiceDialog (me.simple.nicedialog by simplepeng, not served here): a full-width dialog at the bottom edge.
package me.simple.nicedialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup

abstract class NiceBottomDialog(context: Context) : BaseNiceDialog(context) {
    override fun setGravity(): Int = Gravity.BOTTOM

    override fun setWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
}
