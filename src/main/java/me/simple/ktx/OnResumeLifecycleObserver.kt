/*
 * Keeps owner subscribed to the EventBus only between ON_RESUME and ON_PAUSE. While the lifecycle
 * is paused or stopped, events posted to the bus do not reach owner.
 */
package me.simple.ktx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import org.greenrobot.eventbus.EventBus

class OnResumeLifecycleObserver<T>(private val eventBus: EventBus, private val owner: T) : LifecycleObserver{

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(){
        // Both handlers first check the registration state, so repeated or unmatched events do
        // nothing.
        if (!eventBus.isRegistered(owner)) return
        eventBus.unregister(owner)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(){
        if (eventBus.isRegistered(owner)) return
        eventBus.register(owner)
    }

}
