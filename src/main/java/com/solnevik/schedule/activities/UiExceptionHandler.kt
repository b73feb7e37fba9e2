/*
 * A coroutine exception handler for the room screen that switches to the UI thread and passes
 * uncaught exceptions to ApiManager.handleError.
 */
package com.solnevik.schedule.activities

import app.net.common.ApiManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class UiExceptionHandler(
    private val activity: SpecialRoomDetailActivity,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The handler may be invoked off the main thread, so the error handling and the view
        // update are posted to the UI thread; showing content replaces the loading state.
        activity.runOnUiThread {
            ApiManager.handleError(exception)
            activity.loadingView.showContent()
        }
    }
}
