package com.solnevik.schedule.im_lib.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * App-wide event bus: one channel per key. An observer only receives what is sent after it
 * started observing, so an old event does not fire again when a new screen subscribes.
 */
class LiveDataBus private constructor() {
    private val channels = HashMap<String, BusLiveData<*>>()

    @Suppress("UNCHECKED_CAST")
    @JvmName("withType")
    fun <T> with(key: String): MutableLiveData<T> =
        synchronized(channels) { channels.getOrPut(key) { BusLiveData<T>() } } as MutableLiveData<T>

    fun with(key: String): MutableLiveData<Any> = with<Any>(key)

    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> = with<T>(key)

    private class BusLiveData<T> : MutableLiveData<T>() {
        private var sent = 0
        private val wrappers = HashMap<Observer<in T>, Observer<T>>()

        override fun setValue(value: T) {
            sent++
            super.setValue(value)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            super.observe(owner, wrap(observer))
        }

        override fun observeForever(observer: Observer<in T>) {
            super.observeForever(wrap(observer))
        }

        override fun removeObserver(observer: Observer<in T>) {
            val wrapper = wrappers.remove(observer)
            // LiveData itself removes the wrapper when its owner is destroyed.
            if (wrapper == null) wrappers.entries.removeAll { it.value === observer }
            if (wrapper != null) super.removeObserver(wrapper) else super.removeObserver(observer)
        }

        private fun wrap(observer: Observer<in T>): Observer<T> {
            val seen = sent
            return Observer<T> { if (sent > seen) observer.onChanged(it) }.also { wrappers[observer] = it }
        }
    }

    companion object {
        private val bus = LiveDataBus()

        @JvmStatic
        fun get(): LiveDataBus = bus
    }
}
