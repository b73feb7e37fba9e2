package app.core.common.ext

import app.net.common.CommonParamsInterceptor
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/** The url with the app's common params (those the API client sends) added to its query; an unparsable url stays. */
fun appendCommonParams(url: String): String {
    val builder = url.toHttpUrlOrNull()?.newBuilder() ?: return url
    CommonParamsInterceptor().buildCommonParams().forEach { (key, value) -> builder.addQueryParameter(key, value) }
    return builder.build().toString()
}
