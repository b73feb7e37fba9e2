/*
 * Declares a retention period enum, but the constructor stores nothing and the synchronized
 * doMaintenance has an empty body.
 */
package app.chucker

import android.content.Context

class RetentionManager @JvmOverloads constructor(
        context: Context,
        retentionPeriod: Any? = null
) {
    @Synchronized
    fun doMaintenance() {
    }

    enum class Period {
        ONE_HOUR,
        ONE_DAY,
        ONE_WEEK,
        FOREVER
    }
}
