/*
 * Exception handler for coroutines started by a ScheduleFragment: it reports the throwable through
 * ApiManager.handleError and then hides the fragment's loading indicator, so a failure doesn't
 * leave it spinning.
 */
package com.solnevik.schedule.fragments

import app.net.common.ApiManager
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

private class LoadingExceptionHandler(private val fragment: ScheduleFragment) : AbstractCoroutineContextElement(
    CoroutineExceptionHandler
), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ApiManager.handleError(exception)
        fragment.dismissLoading()
    }
}
