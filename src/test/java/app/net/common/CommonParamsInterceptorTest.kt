/*
 * Drives CommonParamsInterceptor through a real OkHttpClient. A second interceptor records the
 * request that reaches it and answers 200 with an empty JSON object, so no network is used. Each
 * test builds its own client, sends its requests and inspects what was recorded. The three checks
 * are the method and merged JSON body of a PATCH, the unchanged body of a JSON-array POST, and the
 * T field of a form POST while another request passes the interceptor on a second thread. The last
 * test uses the interceptor's onPreRequest hook and two latches to force that overlap.
 */
package app.net.common

import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class CommonParamsInterceptorTest {

    /** A PATCH with a JSON body leaves the app as a PATCH, its body carrying the common parameters. */
    @Test
    fun aPatchStaysAPatch() {
        // Set inside the recording interceptor and read after execute returns, which runs the
        // chain on the calling thread.
        var sent: Request? = null
        // Interceptors run in the order they are added, so the recording lambda sees the request
        // after CommonParamsInterceptor has rewritten it. Because the lambda returns a Response
        // itself, the call never goes further.
        val client = OkHttpClient.Builder().addInterceptor(CommonParamsInterceptor()).addInterceptor { chain ->
            sent = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("{}".toResponseBody()).build()
        }.build()
        client.newCall(Request.Builder().url("http://127.0.0.1/api/todo")
            .patch("""{"id":7}""".toRequestBody("application/json".toMediaType())).build()).execute().close()
        assertEquals("PATCH", sent!!.method)
        // Writes the recorded body into an okio Buffer and parses its UTF-8 text. The original id
        // 7 must still sit beside the added Lang field.
        val body = JSONObject(Buffer().also { sent!!.body!!.writeTo(it) }.readUtf8())
        assertEquals(7, body.getInt("id"))
        assertEquals("cn", body.getString("Lang"))
    }

    /** A POST whose body is a JSON array goes out as it was sent instead of failing in the interceptor. */
    @Test
    fun aJsonArrayPostGoesOutUnchanged() {
        var sent: Request? = null
        val client = OkHttpClient.Builder().addInterceptor(CommonParamsInterceptor()).addInterceptor { chain ->
            sent = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("{}".toResponseBody()).build()
        }.build()
        client.newCall(Request.Builder().url("http://localhost/api/todo")
            .post("[7]".toRequestBody("application/json".toMediaType())).build()).execute().close()
        // Compares the exact bytes, so any re-encoding or added field would fail here, not only an
        // exception.
        assertEquals("[7]", Buffer().also { sent!!.body!!.writeTo(it) }.readUtf8())
    }

    /** A form POST keeps its own T while a code request (whose T is the study stamp) goes out on another thread. */
    @Test
    fun aRequestKeepsItsOwnTWhileACodeRequestRuns() {
        val inFirst = CountDownLatch(1)
        val codeSent = CountDownLatch(1)
        // Written only by the first request's thread before inFirst counts down, and read after
        // join, so the latches order every access.
        var firstT: String? = null
        // Keyed by encoded path, because the two requests reach the recorder on different threads.
        val sent = ConcurrentHashMap<String, Request>()
        // The hook runs for each request. The one that finds firstT still null records its T and
        // then blocks until the code request has been sent, so both requests are inside the
        // interceptor at once.
        val client = OkHttpClient.Builder().addInterceptor(CommonParamsInterceptor(onPreRequest = { params ->
            if (firstT == null) { firstT = params["T"]; inFirst.countDown(); codeSent.await() }
        })).addInterceptor { chain ->
            sent[chain.request().url.encodedPath] = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("{}".toResponseBody()).build()
        }.build()
        val first = thread { client.newCall(Request.Builder().url("http://127.0.0.1/api/todo")
            .post(FormBody.Builder().add("id", "7").build()).build()).execute().close() }
        // Waits until the form POST is blocked in the hook before starting the second request.
        inFirst.await()
        client.newCall(Request.Builder().url("http://127.0.0.1/api/v2/smsCode").build()).execute().close()
        // Releases the blocked form POST, then joins its thread so its recorded request is in the
        // map before it is read.
        codeSent.countDown()
        first.join()
        val body = sent["/api/todo"]!!.body as FormBody
        // Takes the value of the first form field named T and compares it with what the hook saw.
        // A T replaced while the code request ran would differ.
        assertEquals(firstT, (0 until body.size).first { body.name(it) == "T" }.let(body::value))
    }
}
