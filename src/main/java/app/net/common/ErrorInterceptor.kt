/*
 * Checks each response for a JSON status of 401 and treats it as an expired login: the user is
 * logged out on the main thread and LogTimeOutException is thrown. URLs containing
 * Main/GetHomePageData skip the check. LogTimeOutException and IOException propagate unchanged.
 * Any other exception, including a body that fastjson cannot parse, is reported and rethrown as
 * ServerErrorException.
 */
package app.net.common

import com.alibaba.fastjson.JSON
import com.solnevik.schedule.net.LogTimeOutException
import com.solnevik.schedule.net.ServerErrorException
import app.push.EventTracker
import app.push.UserManager
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.IOException

/**
 * 状态码解析拦截器
 */
class ErrorInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        try {
            val response = chain.proceed(request = chain.request())
            if (!request.url.toString().contains("Main/GetHomePageData"))
                response.apply {
                    // string() consumes the body, so the response is rebuilt below with the same
                    // text and content type for later readers.
                    this.body?.string().let { body ->
                        if (this.body != null && body!=null&&
                            JSON.parseObject(body).getIntValue("status") == 401
                        ) {
                            handleLogTimeOut()
                        }
                        if (null != body) {
                            return response.newBuilder()
                                .body(body.toResponseBody(this.body?.contentType())).build()
                        }
                    }
                }
            return response
        } catch (e: Exception) {
            return when (e) {
                is LogTimeOutException, is IOException -> throw e
                else -> {
                    EventTracker.logCustomException(e)
                    throw ServerErrorException(cause = e)
                }
            }
        }
    }

    /**
     * The exception thrown here reaches the catch in intercept and is rethrown unchanged there.
     */
    private fun handleLogTimeOut() {
        UserManager.logoutOnMainThread()
        throw LogTimeOutException()
    }
}
