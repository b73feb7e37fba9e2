/*
 * Logs the saved user out when a response body reports status 401, except for home-page data
 * requests. The response is passed on with its body restored.
 */
package com.solnevik.schedule.net

import com.alibaba.fastjson.JSON
import com.solnevik.schedule.helpers.UserHelper
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.IOException

class ResponseInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = chain.proceed(chain.request())

        try {
            if (!request.url.toString().contains("Main/GetHomePageData")) {
                val body = response.body?.string()
                // The body was consumed above, so put it back before anything can fail
                if (body != null)
                    response =
                        response.newBuilder().body(
                            body.toResponseBody(
                                response.body?.contentType()
                            )
                        ).build()
                if (response.body != null && UserHelper.isLogin && body != null) {
                    val jsonObject = JSON.parseObject(body)
                    // Only the JSON status field is checked, not the HTTP code; a body that fails
                    // to parse is ignored below.
                    if (jsonObject.getIntValue("status") == 401) {
                        UserHelper.logout()
                    }
                }
            }
        } catch (e: IOException) {
            // I/O failures still reach the caller, while any other error, such as unparsable JSON,
            // is dropped and the response is returned unchanged.
            throw e
        } catch (e: Exception) {
        }
        return response
    }
}
