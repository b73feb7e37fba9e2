// Stand-in for simplepeng's NiceStateView (me.simple.nsv, not served here): a state screen made in code.
package me.simple.nsv.state

import android.content.Context
import android.view.View
import android.view.ViewGroup

abstract class StateView {
    abstract fun onCreateView(context: Context, parent: ViewGroup): View
}
