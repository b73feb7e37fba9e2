/*
 * Builds the ScheduleApi for ApiManager. It sets up an OkHttp client with four application
 * interceptors, a Chucker network interceptor and no proxy, then wraps it in Retrofit with Moshi
 * and Gson converters at ApiManager's base URL. As a function object, it is passed straight to
 * lazy.
 */
package app.net.common

import base.http.HttpClientProvider
import com.solnevik.schedule.App
import java.net.Proxy
import com.squareup.moshi.Moshi
import retrofit2.Retrofit

object ApiServiceFactory : () -> ScheduleApi {
    override fun invoke(): ScheduleApi {
        val chuckerCollector = com.chuckerteam.chucker.api.ChuckerCollector(
            App.getInstance(),
            true,
            com.chuckerteam.chucker.api.RetentionManager.Period.ONE_HOUR
        )

        val chuckerIntercept = com.chuckerteam.chucker.api.ChuckerInterceptor.Builder(App.getInstance())
            // The previously created Collector
            .collector(chuckerCollector)
            .maxContentLength(250000L)
            .redactHeaders("Auth-Token", "Bearer")
            .alwaysReadResponseBody(true)
            .build()

        // Application interceptors run in the order added, so SignatureInterceptor signs the
        // request as the two before it left it. Chucker, as a network interceptor, records the
        // final request with the added headers.
        val client = HttpClientProvider.newBuilder()
            .addInterceptor(TokenCheckInterceptor())
            .addInterceptor(CommonParamsInterceptor())
            .addInterceptor(SignatureInterceptor())
            .addInterceptor(ErrorInterceptor())
            .addNetworkInterceptor(chuckerIntercept)
            .apply {
                proxy(Proxy.NO_PROXY)
            }
            .build()

        val moshi = Moshi.Builder()
            .add(com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory())
            .build()

        // Retrofit asks converter factories in the order added, so Moshi is tried before Gson.
        val retrofit: Retrofit = Retrofit.Builder()
            .addConverterFactory(retrofit2.converter.moshi.MoshiConverterFactory.create(moshi))
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            .baseUrl(ApiManager.getBaseUrl())
            .client(client)
            .build()

        return retrofit.create(ScheduleApi::class.java)
    }
}
