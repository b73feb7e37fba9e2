/*
 * Coroutine exception handler that always dismisses the fragment's loading through dismissLoading
 * after reporting the error.
 */
package com.solnevik.schedule.fragments

import app.net.common.ApiManager
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 记录错误并关闭加载
 */
internal class LogAndResetExceptionHandler(
    private val fragment: SceneFragment
) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The error is passed on first and loading is dismissed afterwards, the reverse of the
        // order in ConditionalResetExceptionHandler.
        ApiManager.handleError(exception)
        fragment.dismissLoading()
    }
}
