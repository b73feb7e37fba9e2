/*
 * Coroutine exception handler whose dismissal of the fragment's loading is chosen when it is
 * built, so it suits jobs that may not have shown loading.
 */
package com.solnevik.schedule.fragments

import app.net.common.ApiManager
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class ConditionalResetExceptionHandler(
    private val fragment: SceneFragment,
    private val resetLoading: Boolean
) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler{
    /**
     * The context is ignored, and loading is dismissed before the error reaches
     * ApiManager.handleError.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (resetLoading) {
            fragment.dismissLoading()
        }
        ApiManager.handleError(exception)
    }
}
