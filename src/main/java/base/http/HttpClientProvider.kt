package base.http

import okhttp3.OkHttpClient

/** Hands out builders of one shared OkHttpClient, so the app's clients share its connection pool and threads. */
object HttpClientProvider {
    private val client by lazy { OkHttpClient() }

    fun newBuilder(): OkHttpClient.Builder = client.newBuilder()
}
