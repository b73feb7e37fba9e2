package app.chucker

import android.content.Context

/**
 * Only a is kept; context and retentionPeriod are not stored.
 */
class b @JvmOverloads constructor(
        context: Context,
        var a: Boolean = true,
        retentionPeriod: d.a = d.a.ONE_WEEK
) {
    @Deprecated(
        message = "This fun will be removed in 4.x release as part of Throwable functionality removal.",
        replaceWith = ReplaceWith("")
    )
    fun b(first: Any?, second: Any?) {
    }
}
