// Stand-in for hi-dhl Binding (com.hi-dhl:binding, not served here; LifecycleObserver and base.FragmentDelegate stand in the tree):
// the reified shorthand for a dialog's binding property.
package com.hi.dhl.binding

import android.app.Dialog
import androidx.viewbinding.ViewBinding
import com.hi.dhl.binding.viewbind.DialogViewBinding

inline fun <reified T : ViewBinding> Dialog.viewbind(): DialogViewBinding<T> = DialogViewBinding(T::class.java)
