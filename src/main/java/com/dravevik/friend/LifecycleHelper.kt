/*
 * Ties a callback to the destruction of the context's lifecycle. It only works when the context is
 * a LifecycleOwner, and otherwise does nothing.
 */
package com.dravevik.friend

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

class LifecycleHelper(val ctx: Context, val onDestroy: () -> Unit) : LifecycleObserver {
    fun onAttachedToWindow() {
        (ctx as? LifecycleOwner)?.run { lifecycle.removeObserver(this@LifecycleHelper) }
        (ctx as? LifecycleOwner)?.run { lifecycle.addObserver(this@LifecycleHelper) }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        (ctx as? LifecycleOwner)?.run { lifecycle.removeObserver(this@LifecycleHelper) }
        // This resolves to the constructor's lambda property, not this method, so it does not
        // recurse.
        onDestroy.invoke()
    }
}
