/*
 * Adds a set of common client, device and analytics parameters to each outgoing OkHttp request
 * whose URL does not contain an entry of excludeUrls. For every such request, intercept rebuilds
 * the parameter map for the current thread and hands it to onPreRequest. It then picks a route by
 * HTTP method. GET, DELETE, HEAD, OPTIONS and unknown methods get the parameters in the query
 * string. POST, PATCH and PUT get them in the query string when inPath is set, otherwise in the
 * body. Body rewriting appends fields to forms and merges keys into JSON objects; it leaves
 * multipart, empty and non-JSON-object bodies unchanged.
 */
package app.net.common

import cn.thinkingdata.analytics.TDAnalytics
import com.solnevik.schedule.im_lib.common.util.MD5
import com.blankj.utilcode.util.DeviceUtils
import app.prefs.AppPrefs
import app.push.LogUtil
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * 公共参数拦截器
 */
class CommonParamsInterceptor @JvmOverloads constructor(
    private val excludeUrls: List<String> = emptyList(),
    private val inPath: Boolean = false,
    private val onPreRequest: (Map<String, String>) -> Unit = EmptyParamsModifier
) : Interceptor {

    /** 公共参数, held per thread: each call runs its interceptors on its own thread. */
    private val threadParams = ThreadLocal<ConcurrentHashMap<String, String>>()
    /**
     * Reads null on any thread where nothing has been stored yet, which is why the helpers fall
     * back to buildCommonParams().
     */
    private var commonParams: ConcurrentHashMap<String, String>?
        get() = threadParams.get()
        set(value) = threadParams.set(value)

    init {
        // Stores a map only for the thread that constructs the interceptor; intercept stores one
        // for each request thread it runs on.
        commonParams = buildCommonParams()
    }

    /**
     * Keeps the method and body and swaps only the URL, so it also serves DELETE, HEAD, OPTIONS
     * and unknown methods.
     */
    private fun Request.modifyGet(): Request {
        return this.newBuilder().url(attachParams(this)).build()
    }

    private fun Request.modifyPost(): Request {
        // inPath sends the parameters to the query string instead of the body.
        return if (inPath) {
            postWithParams()
        } else {
            modifyPostBody()
        }
    }

    private fun Request.modifyPostBody(): Request {
        var realRequest: Request? = null
        if (body != null) {
            when (body) {
                is FormBody -> {
                    // Original fields go first and common fields are appended after them, in the
                    // map's iteration order. FormBody.Builder.add appends, so a field that shares
                    // a name with a common parameter is sent twice.
                    val rb = FormBody.Builder()
                    for (i in 0 until (body as FormBody).size) {
                        rb.add((body as FormBody).name(i), (body as FormBody).value(i))
                    }
                    for ((key, value) in (commonParams ?: buildCommonParams())) {
                        rb.add(key, value)
                    }
                    // method(method, ...) keeps the original verb, so a PATCH routed here stays
                    // PATCH.
                    realRequest = this.newBuilder().method(method, rb.build()).build()
                }
                is MultipartBody -> {
                    // Multipart bodies pass through without any common parameters.
                    realRequest = this
                }
                else -> {
                    // Copies the whole body into memory so it can be read as UTF-8 text.
                    val buffer = Buffer()
                    body?.writeTo(buffer)
                    val oldParams = buffer.readUtf8()
                    // Any other non-empty body that is a JSON object gets the common parameters; one
                    // that is not is left as is. Common parameters overwrite same-named keys, and the
                    // result is always resent as application/json.
                    if (oldParams.isNotEmpty()) {
                        // Returning this leaves the method at once, so a body such as "[1,2]" or
                        // "a=b" is sent unchanged.
                        val json = try { JSONObject(oldParams) } catch (e: JSONException) { return this }
                        for ((key, value) in (commonParams ?: buildCommonParams())) {
                            json.put(key, value)
                        }
                        val newJsonString = json.toString()
                        realRequest = this.newBuilder()
                            .method(
                                method,
                                newJsonString.toRequestBody(
                                    "application/json; charset=UTF-8".toMediaType()
                                )
                            ).build()
                    } else {
                        realRequest = this
                    }
                }
            }
        } else {
            realRequest = this
        }
        // Every branch above assigns realRequest, so the assertion cannot fail.
        return realRequest!!
    }

    /**
     * 在POST请求中拼接公共参数
     */
    private fun Request.postWithParams(): Request {
        var realRequest: Request? = null
        if (body != null) {
            // Keeps the body as is and adds the parameters only to the URL; a POST without a body
            // is returned untouched and gets no parameters.
            realRequest = this.newBuilder().method(method, this.body!!).url(attachParams(this)).build()
        }
        return realRequest ?: this
    }

    private fun Request.modifyPut(): Request {
        return if (inPath) {
            putWithParams()
        } else {
            modifyPutBody()
        }
    }

    /**
     * Mirrors modifyPostBody, except that rebuilt requests use put(), so the verb is always PUT.
     */
    private fun Request.modifyPutBody(): Request {
        var realRequest: Request? = null
        if (body != null) {
            when (body) {
                is FormBody -> {
                    val rb = FormBody.Builder()
                    for (i in 0 until (body as FormBody).size) {
                        rb.add((body as FormBody).name(i), (body as FormBody).value(i))
                    }
                    for ((key, value) in (commonParams ?: buildCommonParams())) {
                        rb.add(key, value)
                    }
                    realRequest = this.newBuilder().put(rb.build()).build()
                }
                is MultipartBody -> {
                    realRequest = this
                }
                else -> {
                    val buffer = Buffer()
                    body?.writeTo(buffer)
                    val oldParams = buffer.readUtf8()
                    if (oldParams.isNotEmpty()) {
                        val json = try { JSONObject(oldParams) } catch (e: JSONException) { return this }
                        for ((key, value) in (commonParams ?: buildCommonParams())) {
                            json.put(key, value)
                        }
                        val newJsonString = json.toString()
                        realRequest = this.newBuilder()
                            .put(
                                newJsonString.toRequestBody(
                                    "application/json; charset=UTF-8".toMediaType()
                                )
                            ).build()
                    } else {
                        realRequest = this
                    }
                }
            }
        } else {
            realRequest = this
        }
        return realRequest!!

    }

    /**
     * Same as postWithParams: a PUT without a body keeps its URL unchanged.
     */
    private fun Request.putWithParams(): Request {
        var realRequest: Request? = null
        val body: RequestBody? = this.body
        if (body != null) {
            realRequest = this.newBuilder().put(body).url(attachParams(this)).build()
        }
        return realRequest ?: this
    }

    /**
     * Builds a fresh map on every call. Lang is assigned twice, and the later "cn" is what the map
     * holds. T is Unix seconds: for example, 1700000000123 ms gives "1700000000".
     * ConcurrentHashMap rejects null values, so missing analytics ids become "" and a null test
     * label falls back to the fixed text. OAID2 carries the MD5 of the stored oaid, not the raw
     * value.
     */
    internal fun buildCommonParams(): ConcurrentHashMap<String, String> {
        val map = ConcurrentHashMap<String, String>()
        val dt = if (DeviceUtils.isTablet()) "PAD" else "PHONE"
        map["Lang"] = "zh"
        map["Cid"] = "Solnevik_Android"
        map["Av"] = "3.0.5"
        map["DistinctId"] = TDAnalytics.getDistinctId() ?: ""
        map["DeviceId"] = TDAnalytics.getDeviceId() ?: ""
        val pref = AppPrefs
        map["Oudid"] = pref.deviceId
        map["Did"] = pref.deviceId
        map["IMEI2"] = ""
        map["OAID2"] = MD5.encrypt2MD5(pref.oaid)
        map["IMEI"] = ""
        map["Cc"] = "Cc"
        map["Lang"] = "cn"
        map["Chn"] = pref.testVersionLabel ?: "测试版"
        map["T"] = (System.currentTimeMillis() / 1000).toString()
        map["DT"] = dt
        return map

    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequest = if (excludeUrls.any {
                request.url.toString().let { url -> it.isNotEmpty() && url.contains(it) }
            }) {
            chain.proceed(request)
        } else {
            // Rebuilding on every request keeps T current and replaces whatever an earlier request
            // on this thread left behind.
            commonParams = buildCommonParams()
            // onPreRequest receives the same map instance that the helpers read afterwards.
            onPreRequest(commonParams!!)
            chain.proceed(request.run {
                // The method name is lowercased, so the match ignores case.
                when (this.method.lowercase(Locale.getDefault())) {
                    "get" -> this.modifyGet()
                    "post" -> this.modifyPost()
                    "put" -> this.modifyPut()
                    "delete" -> this.modifyGet()
                    "head" -> this.modifyGet()
                    "options" -> this.modifyGet()
                    "patch" -> this.modifyPost()
                    else -> this.modifyGet()
                }
            })
        }
        return newRequest
    }

    /**
     * 将公共参数添加至request中
     */
    private fun attachParams(request: Request): HttpUrl {
        val modifyUrl = request.url.newBuilder()
        val distinctId = commonParams?.get("DistinctId")
        // When the DistinctId is missing or empty, the whole map is rebuilt on this thread to
        // retry the lookup. The rebuild also resets T and any values onPreRequest saw.
        if (distinctId.isNullOrEmpty()) {
            commonParams = buildCommonParams()
        }
        // 短信验证码接口的 T 参数使用 studyStamp
        if (request.url.encodedPath == "/api/v2/smsCode") {
            // This overwrites T in this thread's map until the next rebuild. It is only reached when
            // parameters go into the query string.
            commonParams?.put("T", AppPrefs.studyStamp.toString())
        }
        (commonParams ?: buildCommonParams()).forEach {
            // addQueryParameter appends and encodes the value, so a name already in the URL ends
            // up twice.
            modifyUrl.addQueryParameter(it.key, it.value)
            LogUtil.logAlert("${request.url}   ${it.key}===>${it.value}")
        }
        return modifyUrl.build()
    }

    companion object {
        /**
         * Default callback that ignores the map.
         */
        private val EmptyParamsModifier: (Map<String, String>) -> Unit = {}
    }
}
