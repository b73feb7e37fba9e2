/*
 * Contract for handlers that may consume an event string, using a Context to act on it.
 */
package l.u0.e.m.intercept

import android.content.Context

interface EventInterceptor {
    /**
     * @return true 事件被拦截
     */
    fun handleEvent(event: String, ctx: Context): Boolean
}
