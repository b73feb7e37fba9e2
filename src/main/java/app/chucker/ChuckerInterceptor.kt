/*
 * Provides an OkHttp interceptor that forwards each request to the rest of the chain and returns
 * the response untouched, so nothing is recorded. The constructor arguments are not stored, and
 * redactHeader and every Builder setter return their receiver unchanged. Calls can therefore be
 * chained, but they have no effect.
 */
package app.chucker

import android.content.Context
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class ChuckerInterceptor @JvmOverloads constructor(
        context: Context,
        collector: Any? = null,
        maxContentLength: Any? = null,
        headersToRedact: Any? = null,
        alwaysReadResponseBody: Any? = null
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()


        // proceed hands the request to the next interceptor or the network, and any IOException it
        // throws reaches the caller unchanged.
        val response = chain.proceed(request)

        return response
    }

    fun redactHeader(vararg names: String): ChuckerInterceptor {
        return this
    }

    class Builder(private val context: Context) {

        fun alwaysReadResponseBody(alwaysReadResponseBody: Boolean): Builder {
            return this
        }

        fun maxContentLength(maxContentLength: Long): Builder {
            return this
        }

        fun collector(collector: ChuckerCollector): Builder {
            return this
        }

        fun redactHeaders(headerNames: Iterable<String>): Builder {
            return this
        }

        fun redactHeaders(vararg headerNames: String): Builder {
            return this
        }

        /**
         * Only context reaches the interceptor; nothing set on the builder is passed.
         */
        fun build(): ChuckerInterceptor {
            return ChuckerInterceptor(context)
        }
    }
}
