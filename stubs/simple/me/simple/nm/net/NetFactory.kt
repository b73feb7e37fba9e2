// Stand-in for NetFactory of simplepeng's nm library (me.simple.nm.net), not served: an OkHttp builder with the usual timeouts.
package me.simple.nm.net

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

object NetFactory {
    fun newOkHttpBuilder(): OkHttpClient.Builder = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .writeTimeout(15, TimeUnit.SECONDS)
}
