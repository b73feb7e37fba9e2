// Stand-in for simplepeng's NiceStateView (me.simple.nsv, not served here): the built-in loading screen, a centred spinner.
package me.simple.nsv.state

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

class LoadingStateView : StateView() {
    override fun onCreateView(context: Context, parent: ViewGroup): View =
        FrameLayout(context).apply {
            addView(ProgressBar(context), FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
}
