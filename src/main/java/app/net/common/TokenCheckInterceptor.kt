/*
 * Before each request other than login and CreateOrUpdateUser, checks the stored user's
 * tokenValidTime. It launches one background login call when the token expires within seven days
 * or its time parses to null. After any login request, it copies token and tokenValidTime from the
 * JSON response into the stored user. tokenRefreshJob is shared across threads under
 * synchronized(this) and is never cleared, so each interceptor instance starts at most one
 * refresh.
 */
package app.net.common

import app.push.DateUtils
import app.push.EventTracker
import app.push.UserManager
import com.alibaba.fastjson.JSON
import com.solnevik.schedule.beans.req.GetNewTokenData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import kotlin.math.max

class TokenCheckInterceptor : Interceptor {

    private var tokenRefreshJob: Job? = null

    /**
     * Runs the login on a global coroutine with the IO dispatcher and discards the result. A token
     * it returns is saved only if that call passes through the login branch of intercept. Failures
     * are logged, not rethrown.
     */
    private fun launchTokenRefresh(openId: String) =
        GlobalScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    ApiManager.getApiService().login(GetNewTokenData(openId))
                }
            } catch (e: Exception) {
                EventTracker.instance.logCustomException(e)
            }
        }

    override fun intercept(chain: Interceptor.Chain): Response {

        if (!chain.request().url.encodedPath.contains("api/Main/Login")
            && !chain.request().url.encodedPath.contains("api/Main/CreateOrUpdateUser")
        ) {
            val user = UserManager.instance.user
            if (user != null) {
                user.tokenValidTime?.let {
                    val date = DateUtils.dashSecondFormat().parse(it)
                    val validTimestamp = date?.time
                    val currentTimestamp = System.currentTimeMillis()
                    if (validTimestamp == null) {
                        synchronized(this) {
                            if (tokenRefreshJob == null) {
                                tokenRefreshJob = launchTokenRefresh(user.openId)
                            }
                        }
                    } else {
                        //有效期小于7天，触发自动refreshToken
                        //只处理第一次
                        val diffTime = max(0L, validTimestamp - currentTimestamp)
                        // Expired tokens clamp to 0 and count as due. For example, a token valid
                        // for 3 more days gives 259,200,000 ms, which is below the 604,800,000 ms
                        // limit, so a refresh starts.
                        if (diffTime < 7 * 24 * 60 * 60 * 1000L) {
                            synchronized(this) {
                                if (tokenRefreshJob == null) {
                                    tokenRefreshJob = launchTokenRefresh(user.openId)
                                }
                            }
                        }
                    }
                }

            }
        }
        val response = chain.proceed(chain.request())
        //特化
        if (chain.request().url.encodedPath.contains("api/Main/Login")) {
            // bytes() consumes the body, which is why the response is rebuilt below from the same
            // bytes. With a null body, the original response is returned unchanged.
            val byte = response.body?.bytes()
            val userManager = UserManager.instance
            val user = userManager.user
            byte?.let {
                val responseBody = String(it)
                if (user != null) {
                    if (responseBody.isNotEmpty()) {
                        // Any parse or field error is printed and ignored. The stored user is then
                        // left unsaved, while the caller still gets the response.
                        try {
                            val result =
                                JSON.parseObject(responseBody)
                            val data = result.containsKey("data")
                            if (data) {
                                val item = result.getJSONObject("data")
                                user.token = item.getString("token")
                                user.tokenValidTime = item.getString("tokenValidTime")
                                userManager.saveUser(user)
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                return response.newBuilder()
                    .body(it.toResponseBody(response.body!!.contentType())).build()
            }
        }
        return response
    }
}
