/*
 * Coroutine exception handler that reports the error, then dismisses the fragment's dialog itself
 * rather than calling dismissLoading.
 */
package com.solnevik.schedule.fragments

import app.net.common.ApiManager
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class LogAndResetExceptionHandler2(private val fragment: SceneFragment) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ApiManager.handleError(exception)
        // The dialog is read when the error arrives, not when the handler is built.
        val loading = fragment.dialog
        loading.dismiss();
    }
}
