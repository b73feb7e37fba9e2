/*
 * Refreshes the saved login token before it expires and records the token that login returns.
 * Before every request except login and user creation, the stored tokenValidTime is parsed. An
 * unparsable value, or one less than a week away, starts a background refresh while the original
 * request goes on. After a login response, the body is read and put back, and the token and expiry
 * in its data object are saved to the stored user.
 */
package com.solnevik.schedule.net

import com.alibaba.fastjson.JSONObject
import com.solnevik.schedule.beans.req.GetNewTokenData
import com.solnevik.schedule.helpers.CalendarHelper
import com.solnevik.schedule.helpers.UserHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import kotlin.math.max

class CheckTokenInterceptor : Interceptor {

    /**
     * Holds the most recently launched refresh; each new refresh replaces it without cancelling
     * the previous one.
     */
    var job: Job? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!chain.request().url.encodedPath.contains("api/Main/Login")
            && !chain.request().url.encodedPath.contains("api/Main/CreateOrUpdateUser")
        ) {
            val user = UserHelper.getUser()
            user?.let {
                // A user with no stored expiry skips the check, so no refresh starts.
                val tokenValidTime = user.tokenValidTime ?: return@let
                val validTime = runCatching { CalendarHelper.df_yyyy_MM_dd_HH_mm_ss.parse(tokenValidTime)?.time }.getOrNull()
                val currentTime = System.currentTimeMillis()
                validTime ?: kotlin.run {
                    job = getNewToken(user.openId)
                    return@let
                }
                // An expired token clamps to 0 and so always refreshes; the threshold is 7 days =
                // 604,800,000 ms, which still fits in an Int.
                val diff = max(0L, validTime - currentTime)
                if (diff < 7 * 24 * 3_600_000) {
                    //token将在一周内过期，更新
                    job = getNewToken(user.openId)
                }
            }
        }

        var response = chain.proceed(chain.request())
        if (chain.request().url.encodedPath.contains("api/Main/Login")) {
            //更新操作
            val content = response.body?.bytes()
            val user = UserHelper.getUser()
            content ?: return response
            // bytes() consumed the body, so it is rebuilt with the same content type before any
            // return below.
            response = response.newBuilder().body(
                content.toResponseBody(response.body!!.contentType())
            ).build()
            user ?: return response

            val json = runCatching { JSONObject.parseObject(String(content)) }.getOrNull() ?: return response
            val data = json.getJSONObject("data") ?: return response
            val token = data.getString("token")
            val tokenValidTime = data.getString("tokenValidTime")
            user.token = token
            user.tokenValidTime = tokenValidTime
            UserHelper.saveUser(user)
        }
        return response
    }

    private fun getNewToken(openId: String) = GlobalScope.launch {
        runCatching { NetHelper.getApis().getNewToken(GetNewTokenData(openId)) }
    }
}
