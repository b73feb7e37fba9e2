// Stand-in for hi-dhl Binding (com.hi-dhl:binding, not served here; LifecycleObserver and base.FragmentDelegate stand in the tree):
// a ViewGroup property that inflates the binding into the group on first read.
package com.hi.dhl.binding.viewbind

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ViewGroupViewBinding<T : ViewBinding>(
    private val classes: Class<T>,
    private val inflater: LayoutInflater,
    private val viewGroup: ViewGroup? = null
) : ReadOnlyProperty<ViewGroup, T> {
    private var binding: T? = null

    override fun getValue(thisRef: ViewGroup, property: KProperty<*>): T {
        return binding ?: classes.inflateBinding(inflater, viewGroup ?: thisRef).also { binding = it }
    }
}
