package app.chucker

import android.content.Context

/**
 * Neither constructor argument is stored, so instances hold no state.
 */
class d @JvmOverloads constructor(
        context: Context,
        retentionPeriod: Any? = null
) {
    @Synchronized
    fun a_2() {
    }

    enum class a {
        ONE_HOUR,
        ONE_DAY,
        ONE_WEEK,
        FOREVER
    }
}
