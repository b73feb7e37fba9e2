/*
 * Catches failures of the feed-loading coroutine, hands them to ApiManager.handleError, then ends
 * both refresh and load-more indicators so the list layout stops showing progress.
 */
package com.solnevik.schedule.fragments

import app.net.common.ApiManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class FeedsExceptionHandler(private val fragment: UserFeedsFragment):
    AbstractCoroutineContextElement(CoroutineExceptionHandler),CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ApiManager.handleError(exception)
        fragment.binding.smlLayout.finishRefresh()
        fragment.binding.smlLayout.finishLoadMore()
    }
}
