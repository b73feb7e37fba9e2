/*
 * Handles errors thrown while loading the sleep config by passing them to ApiManager.handleError.
 * If the request had shown the loading view, it also restores the content so the spinner does not
 * stay up.
 */
package com.solnevik.schedule.activities.sleep

import app.net.common.ApiManager
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ConfigExceptionHandler(
    key: CoroutineContext.Key<*>,
    private val activity: LiveAreaActivity,
    private val needLoading: Boolean
) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ApiManager.handleError(exception)
        if (needLoading) {
            activity.loadingService.showContent()
        }
    }
}
