/*
 * Starts a coroutine in the given lifecycle scope, with the given context and start mode, as soon
 * as it is constructed. Once registered as an observer, it cancels that coroutine on ON_DESTROY.
 */
package com.solnevik.schedule.ktxs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.push.LogUtil
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class OnDestroyLifecycleObserver(
    scope: LifecycleCoroutineScope,
    context: CoroutineContext =
        EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit,
) : LifecycleObserver {
    private var job: Job? = null

    /**
     * The launch happens at construction, so the block can start running before the observer is
     * added to a lifecycle. Without registration nothing here cancels it.
     */
    init {
        job = scope.launch(context, start, block)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        LogUtil.logMessage("mJob.cancel")
        job?.cancel()
    }
}
