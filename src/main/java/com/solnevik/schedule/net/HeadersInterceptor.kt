/*
 * Adds an Authorization header with the saved user's token to every request, or an empty value
 * when no user is saved.
 */
package com.solnevik.schedule.net

import com.solnevik.schedule.helpers.UserHelper
import okhttp3.Interceptor
import okhttp3.Response

class HeadersInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        request.addHeader("Authorization", UserHelper.getUser()?.token ?: "")
        return chain.proceed(request.build())
    }
}
