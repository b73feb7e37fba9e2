/*
 * Base delegate that holds a fragment's view binding and clears it when that fragment's view is
 * destroyed. Subclasses supply getValue.
 */
package com.hi.dhl.binding.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

import com.hi.dhl.binding.observerWhenCreated
import kotlin.properties.ReadOnlyProperty

abstract class FragmentDelegate<T : ViewBinding>(fragment: Fragment) : ReadOnlyProperty<Fragment, T> {

    var binding: T? = null
    private fun clearBinding() {
        binding = null
    }

    /**
     * The fragment manager is looked up only inside the observerWhenCreated block.
     */
    init {
        fragment.lifecycle.observerWhenCreated {
            // requireFragmentManager throws if the fragment is not attached to a manager at this
            // point.
            fragment.requireFragmentManager().run {
                val fragmentManager = this
                // Passing false means the callback is not registered recursively, so child
                // fragments' events are not delivered.
                fragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                        super.onFragmentViewDestroyed(fm, f)
                        // Drop the binding once this fragment's view is gone
                        if (f == fragment) {
                            clearBinding()
                            // The callback handles one view destruction, then unregisters itself.
                            fragmentManager.unregisterFragmentLifecycleCallbacks(this)
                        }
                    }
                }, false)
            }
        }
    }
}
