/*
 * launchFix is a LifecycleOwner extension that does not launch its block directly. It passes the
 * block, the coroutine context, the start mode and the owner's lifecycleScope to an
 * OnDestroyLifecycleObserver, then registers that observer on the owner's lifecycle.
 */
package com.solnevik.schedule.ktxs

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.solnevik.schedule.net.NetHelper

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart

/**
 * The default context is a CoroutineExceptionHandler that sends any uncaught throwable to
 * NetHelper.showError. Passing another context replaces this handler.
 */
fun LifecycleOwner.launchFix(context: CoroutineContext = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
                             CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        NetHelper.showError(exception)
    }
},
                             start: CoroutineStart = CoroutineStart.DEFAULT,
                             block: suspend CoroutineScope.() -> Unit) {
    val onDestroyLifecycleObserver = OnDestroyLifecycleObserver(lifecycleScope, context, start, block)
    lifecycle.addObserver(onDestroyLifecycleObserver)
}
