// Stand-in for simplepeng's ParamsInterceptor (me.simple.interceptor), not served: adds fixed params to every request,
// as headers (isHeader) or else as query parameters.
package me.simple.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class ParamsInterceptor(
    private val params: Map<String, String>,
    private val isHeader: Boolean = false
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        if (isHeader) {
            // Values such as the channel's name need not be ASCII.
            val headers = request.headers.newBuilder()
            params.forEach { (k, v) -> headers.removeAll(k).addUnsafeNonAscii(k, v) }
            builder.headers(headers.build())
        } else {
            val url = request.url.newBuilder()
            params.forEach { (k, v) -> url.setQueryParameter(k, v) }
            builder.url(url.build())
        }
        return chain.proceed(builder.build())
    }
}
