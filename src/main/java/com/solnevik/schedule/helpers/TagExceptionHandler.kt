/*
 * Exception handler installed for label requests. It routes any uncaught coroutine exception to
 * ApiManager.handleError and is keyed by the key given at construction.
 */
package com.solnevik.schedule.helpers

import app.net.common.ApiManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class TagExceptionHandler(key: CoroutineContext.Key<*>) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ApiManager.handleError(exception)
    }
}
