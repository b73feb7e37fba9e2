/*
 * An OkHttp interceptor that adds a shared set of key-value params to requests whose URL matches
 * no exclusion. intercept checks the exclusions, then calls onPreRequest with the map.
 * routeByMethod then picks a target: the query string for GET-like and unknown methods, and for
 * PUT, POST and PATCH either the URL (when inPath is true) or the body. Form bodies get the params
 * appended as fields, and JSON object bodies get them merged in as keys. Multipart, empty or
 * non-JSON bodies pass through unchanged.
 */
package t.interceptor

import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

import okio.Buffer

import org.json.JSONException
import org.json.JSONObject

/**
 * params is read on every request rather than copied, so entries changed elsewhere apply to later
 * requests. As a ConcurrentHashMap, it can be iterated while another thread changes it.
 */
class ParamsInterceptor @JvmOverloads constructor(
    private val params: ConcurrentHashMap<String, String>,
    private val excludeUrls: List<String> = emptyList(),
    private val inPath: Boolean = false,
    private val onPreRequest: (params: Map<String, String>) -> Unit = {}
) : Interceptor {

    private fun rewriteUrl(request: Request): Request {
        val builder = request.newBuilder()
        val httpUrl = buildUrlWithParams(request)
        return builder.url(httpUrl).build()
    }

    private fun rewriteRequest(request: Request): Request = when (inPath) {
        true -> rewriteInPath(request)
        else -> rewriteBody(request)
    }

    private fun rewriteBody(request: Request): Request {
        val body = request.body
        if (body != null) {
            val requestBody = when (body) {
                is FormBody -> {
                    val formBuilder = FormBody.Builder()
                    // Existing fields are copied first. If a name is duplicated, both values are
                    // sent: the original first, then the added one.
                    for (i in 0 until body.size) {
                        formBuilder.add(body.name(i), body.value(i))
                    }
                    params.forEach { (key, value) ->
                        formBuilder.add(key, value)
                    }
                    request.newBuilder().method(request.method, formBuilder.build()).build()
                }
                is MultipartBody -> {
                    request
                }
                else -> {
                    // The whole body is buffered into memory so it can be parsed as JSON.
                    val buffer = Buffer().also {
                        body.writeTo(it)
                    }
                    val oldParamsJson = buffer.readUtf8()
                    // An empty body, or one that is not a JSON object, is left as is.
                    if (oldParamsJson.isEmpty()) return request
                    val jsonObject = try {
                        JSONObject(oldParamsJson)
                    } catch (e: JSONException) {
                        return request
                    }

                    // put overwrites, so an added param replaces a same-named key already in the
                    // JSON. Values are always added as strings.
                    params.forEach { (key, value) ->
                        jsonObject.put(key, value)
                    }
                    val newParamsJson = jsonObject.toString()
                    request.newBuilder().also {
                        // The original content type is replaced with JSON UTF-8, whatever it was
                        // before.
                        val requestBody = newParamsJson.toRequestBody("application/json; charset=UTF-8".toMediaType())
                        it.method(request.method, requestBody)
                    }.build()
                }
            }
            return requestBody
        }

        return request
    }

    // The body is kept unchanged and the params go into the query. A PUT, POST or PATCH with no
    // body is returned untouched.
    private fun rewriteInPath(request: Request): Request {
        val body = request.body
        if (body != null) {
            return request.newBuilder().method(request.method, body).url(buildUrlWithParams(request)).build()
        }
        return request
    }

    /**
     * 根据请求类型确定重写方法
     */
    private fun routeByMethod(request: Request): Request {
        return when (request.method.lowercase(Locale.getDefault())) {
            "get", "delete", "options", "head" -> {
                rewriteUrl(request)
            }
            "put", "post", "patch" -> {
                rewriteRequest(request)
            }
            else -> {
                rewriteUrl(request)
            }
        }
    }

    // addQueryParameter appends, so a key already in the query ends up appearing twice.
    private fun buildUrlWithParams(request: Request): HttpUrl {
        val builder = request.url.newBuilder()
        params.forEach { (key, value) ->
            builder.addQueryParameter(key, value)
        }
        return builder.build()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val fullUrl = request.url.toString()
        var isExclude = false
        // This is a plain substring match against the full URL, query included. Empty entries are
        // skipped because an empty string is contained in every URL.
        excludeUrls.forEach {
            if (it.isNotEmpty() && fullUrl.contains(it)) {
                isExclude = true
                return@forEach
            }
        }
        if (isExclude) {
            return chain.proceed(request)
        }
        // Runs once per non-excluded request, before the rewrite reads params.
        onPreRequest(params)
        return chain.proceed(routeByMethod(request))
    }


}
