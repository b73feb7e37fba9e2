/*
 * Callers get a collector with a mutable showNotification flag; its constructor takes a context
 * and retention period but has no body that reads them.
 */
package app.chucker

import android.content.Context

/**
 * Only showNotification is kept; context and retentionPeriod are not stored.
 */
class ChuckerCollector @JvmOverloads constructor(
        context: Context,
        var showNotification: Boolean = true,
        retentionPeriod: RetentionManager.Period = RetentionManager.Period.ONE_WEEK
) {
    @Deprecated(
        message = "This fun will be removed in 4.x release as part of Throwable functionality removal.",
        replaceWith = ReplaceWith("")
    )
    /**
     * Returns at once without reading either argument, so no error is recorded or shown.
     */
    fun onError(first: Any?, second: Any?) {
    }
}
