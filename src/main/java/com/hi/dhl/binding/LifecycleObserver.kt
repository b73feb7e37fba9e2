/*
 * Lifecycle observer that runs an optional callback on create. On destroy, it runs the destroy
 * callback and then detaches itself.
 */
package com.hi.dhl.binding

import androidx.lifecycle.BindingLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class LifecycleObserver(
        var lifecycle: Lifecycle?,
        var destroyCallback: (() -> Unit)? = null,
        var createCallback: (() -> Unit)? = null
) : BindingLifecycleObserver() {
    override fun onCreate(owner: LifecycleOwner) {
        createCallback?.invoke()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        destroyCallback?.invoke()
        // The callback runs before detaching. Nulling the fields afterwards drops the lambdas and
        // the lifecycle, so they are not kept alive.
        lifecycle?.removeObserver(this)
        lifecycle = null
        createCallback = null
        destroyCallback = null
    }
}
