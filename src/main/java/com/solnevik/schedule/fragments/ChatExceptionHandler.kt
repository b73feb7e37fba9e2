/*
 * Coroutine exception handler that passes any uncaught exception to ApiManager.handleError and
 * then posts false on the loading_showHide bus.
 */
package com.solnevik.schedule.fragments

import app.net.common.ApiManager
import com.solnevik.schedule.im_lib.event.LiveDataBus
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * 自定义异常处理
 */
class ChatExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        ApiManager.handleError(exception)
        // postValue rather than setValue, since the handler may be invoked off the main thread.
        LiveDataBus.get().with("loading_showHide").postValue(false)
    }
}
