// Stand-in for hi-dhl Binding (com.hi-dhl:binding, not served here; LifecycleObserver and base.FragmentDelegate stand in the tree):
// a Dialog property that inflates the binding on first read and makes its root the dialog's content.
package com.hi.dhl.binding.viewbind

import android.app.Dialog
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class DialogViewBinding<T : ViewBinding>(private val classes: Class<T>) : ReadOnlyProperty<Dialog, T> {
    private var binding: T? = null

    override fun getValue(thisRef: Dialog, property: KProperty<*>): T {
        return binding ?: classes.inflateBinding(LayoutInflater.from(thisRef.context)).also {
            binding = it
            thisRef.setContentView(it.root)
        }
    }
}
