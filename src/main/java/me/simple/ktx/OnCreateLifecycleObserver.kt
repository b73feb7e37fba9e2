/*
 * Ties the EventBus registration of owner to a lifecycle, registering it on ON_CREATE and
 * unregistering it on ON_DESTROY.
 */
package me.simple.ktx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import org.greenrobot.eventbus.EventBus

class OnCreateLifecycleObserver<T>(private val eventBus: EventBus, private val owner: T) : LifecycleObserver{

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate(){
        // The isRegistered check makes a repeated event a no-op, because EventBus rejects
        // registering the same subscriber twice.
        if (eventBus.isRegistered(owner)) return
        eventBus.register(owner)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(){
        if (!eventBus.isRegistered(owner)) return
        eventBus.unregister(owner)
    }

}
