/*
 * Coroutine exception handler tied to a study focus activity: it passes each failure to
 * ApiManager's error handling, then hides the activity's loading indicator.
 */
package com.solnevik.schedule.activities

import app.net.common.ApiManager
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ErrorResetHandler(key: CoroutineContext.Key<*>, private val activity: StudyFocusActivity) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ApiManager.handleError(exception)
        activity.dismissLoading()
    }
}
