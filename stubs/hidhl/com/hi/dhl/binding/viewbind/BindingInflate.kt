// Stand-in for hi-dhl Binding (com.hi-dhl:binding, not served here; LifecycleObserver and base.FragmentDelegate stand in the tree):
// calls the generated static inflate method of a ViewBinding class.
package com.hi.dhl.binding.viewbind

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

@Suppress("UNCHECKED_CAST")
internal fun <T : ViewBinding> Class<T>.inflateBinding(inflater: LayoutInflater, parent: ViewGroup? = null): T {
    if (parent == null) {
        return getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as T
    }
    return try {
        getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, parent, true) as T
    } catch (e: NoSuchMethodException) {
        // a <merge> layout's binding takes the parent and always attaches to it
        getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent) as T
    }
}
