/*
 * Coroutine exception handler with no fields that passes each error on and leaves the loading UI
 * unchanged.
 */
package com.solnevik.schedule.fragments

import app.net.common.ApiManager
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 仅记录错误
 */
internal class LogOnlyExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    /**
     * Because it holds no state, one instance can be shared by several coroutines.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ApiManager.handleError(exception)
    }
}
