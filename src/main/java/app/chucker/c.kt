package app.chucker

import android.content.Context
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class c @JvmOverloads constructor(
        context: Context,
        collector: Any? = null,
        maxContentLength: Any? = null,
        headersToRedact: Any? = null,
        alwaysReadResponseBody: Any? = null
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The request is passed on unchanged and the response is returned unread, so its body is
        // still there for later readers.
        val request = chain.request()


        val response = chain.proceed(request)

        return response
    }

    fun a(vararg names: String): c {
        return this
    }

    /**
     * Every setter returns this and drops its argument.
     */
    class a(private val context: Context) {

        fun a(alwaysReadResponseBody: Boolean): a {
            return this
        }

        fun d(maxContentLength: Long): a {
            return this
        }

        fun c(collector: b): a {
            return this
        }

        fun e(headerNames: Iterable<String>): a {
            return this
        }

        fun f(vararg headerNames: String): a {
            return this
        }

        /**
         * Only context reaches c; nothing set on the builder is passed.
         */
        fun b(): c {
            return c(context)
        }
    }
}
