package app.net.common

import base.http.HttpClientProvider
import com.solnevik.schedule.App
import java.net.Proxy
import l.q0.a.v_2
import y.t_2

/**
 * Passed to lazy() in ApiManager, so invoke builds the client and service once.
 */
object ApiServiceFactory : () -> ScheduleApi {
    override fun invoke(): ScheduleApi {
        val chuckerCollector = l.j.a.c.b(
            App.getInstance(),
            true,
            l.j.a.c.d.a.ONE_HOUR
        )

        val chuckerIntercept = l.j.a.c.c.a(App.getInstance())
            // The previously created Collector
            .c(chuckerCollector)
            .d(250000L)
            .f("Auth-Token", "Bearer")
            .a(true)
            .b()

        // Application interceptors run in the order added, so the signature covers the request as
        // the token check and common params leave it. The network interceptor runs after all of
        // them.
        val client = HttpClientProvider.newBuilder()
            .addInterceptor(TokenCheckInterceptor())
            .addInterceptor(CommonParamsInterceptor(enabled = true))
            .addInterceptor(SignatureInterceptor())
            .addInterceptor(ErrorInterceptor())
            .addNetworkInterceptor(chuckerIntercept)
            .apply {
                // Requests bypass any system proxy.
                proxy(Proxy.NO_PROXY)
            }
            .build()

        val moshi = v_2.c()
            .a(l.q0.a.c0.a.b())
            .i()

        val retrofit: t_2 = t_2.b()
            .b(y.y.b.a.c(moshi))
            .b(y.y.a.a.a())
            .c(ApiManager.getBaseUrl())
            .j(client)
            .f()

        return retrofit.g(ScheduleApi::class.java)
    }
}
