package app.net.common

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

@RunWith(RobolectricTestRunner::class)
class CommonParamsInterceptorTest {

    /** A PATCH with a JSON body leaves the app as a PATCH, its body carrying the common parameters. */
    @Test
    fun aPatchStaysAPatch() {
        var sent: Request? = null
        val client = OkHttpClient.Builder().addInterceptor(CommonParamsInterceptor()).addInterceptor { chain ->
            sent = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("{}".toResponseBody()).build()
        }.build()
        client.newCall(Request.Builder().url("http://127.0.0.1/api/todo")
            .patch("""{"id":7}""".toRequestBody("application/json".toMediaType())).build()).execute().close()
        assertEquals("PATCH", sent!!.method)
        val body = JSONObject(Buffer().also { sent!!.body!!.writeTo(it) }.readUtf8())
        assertEquals(7, body.getInt("id"))
        assertEquals("cn", body.getString("Lang"))
    }
}
