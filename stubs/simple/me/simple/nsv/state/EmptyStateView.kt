// Stand-in for simplepeng's NiceStateView (me.simple.nsv, not served here): the built-in empty screen, a centred line of text.
package me.simple.nsv.state

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

class EmptyStateView : StateView() {
    override fun onCreateView(context: Context, parent: ViewGroup): View =
        TextView(context).apply {
            gravity = Gravity.CENTER
            text = "暂无数据"
        }
}
