/*
 * Runs interceptors in order and stops at the first one that claims the event. The list holds only
 * the package-detail interceptor and is rebuilt on every call.
 */
package l.u0.e.m.intercept

import android.content.Context

class InterceptorChain : EventInterceptor {
    override fun handleEvent(event: String, ctx: Context): Boolean {
        val list = arrayListOf<EventInterceptor>(
            PackageDetailInterceptor()
        )

        list.forEach {
            if (it.handleEvent(event, ctx)) {
                return true
            }
        }
        return false
    }
}
