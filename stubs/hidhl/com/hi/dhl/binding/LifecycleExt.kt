// Stand-in for hi-dhl Binding (com.hi-dhl:binding, not served here; LifecycleObserver and base.FragmentDelegate stand in the tree):
// runs a block when a lifecycle reaches ON_CREATE (at once when it already has).
package com.hi.dhl.binding

import androidx.lifecycle.Lifecycle

fun Lifecycle.observerWhenCreated(create: () -> Unit) {
    addObserver(LifecycleObserver(this, createCallback = create))
}
