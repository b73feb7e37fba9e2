/*
 * Adds auth, signature, device model and user-agent headers to each request. The signature is an
 * MD5 of the encoded path, a question mark, the encoded query, the body for non-GET methods, and a
 * fixed suffix.
 */
package app.net.common

import android.os.Build
import ad.ttad.helper.WebViewUserAgent
import app.push.EventTracker
import app.push.UserManager
import com.solnevik.schedule.im_lib.common.util.MD5
import com.solnevik.schedule.App
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import java.io.IOException
import java.util.Locale

class SignatureInterceptor : Interceptor {
    /**
     * Copies the body into an Okio buffer and reads it as UTF-8. A null body gives an empty
     * string, and an IOException is logged and replaced by a fixed text that then enters the
     * signature.
     */
    private fun bodyToString(request: RequestBody?): String {
        return try {
            val buffer = Buffer()
            if (request == null) {
                return ""
            }
            request.writeTo(buffer)
            buffer.readUtf8()
        } catch (e: IOException) {
            EventTracker.instance.logCustomException(e)
            "did not work"
        }

    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.encodedPath
        val params = request.url.encodedQuery
        val method = request.method
        val sign = if ("get" == method.lowercase(Locale.getDefault())) {
            // String templates print a null query as "null", so a GET to /api/x with no query
            // hashes "/api/x?null" plus the suffix.
            MD5.encrypt2MD5("$url?${params}YOUR_SIGN_SALT")
        } else {
            MD5.encrypt2MD5("$url?$params${bodyToString(request.body)}YOUR_SIGN_SALT")
        }

        val builder = request.newBuilder()
        val newRequest = builder
            .addHeader("Authorization", UserManager.instance.user?.token ?: "")
            .addHeader("Signature", sign)
            .addHeader("Model", Build.MODEL)
            .apply {
                // A failure while reading the user agent only drops the UA header; the request
                // still proceeds.
                try {
                    addHeader("UA", WebViewUserAgent.getUserAgent(App.getInstance()) ?: "")
                } catch (ex: Exception) {
                    //ignore
                }
            }
            .build()


        return chain.proceed(newRequest)
    }
}
