/*
 * Keeps owner subscribed to the EventBus only while the lifecycle is started. It registers on
 * ON_START and unregisters on ON_STOP, so a stopped screen receives no events.
 */
package me.simple.ktx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import org.greenrobot.eventbus.EventBus

class OnStartLifecycleObserver<T>(private val eventBus: EventBus, private val owner: T) : LifecycleObserver{

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(){
        // The guard stops a second ON_START from registering owner twice.
        if (eventBus.isRegistered(owner)) return
        eventBus.register(owner)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(){
        if (!eventBus.isRegistered(owner)) return
        eventBus.unregister(owner)
    }

}
