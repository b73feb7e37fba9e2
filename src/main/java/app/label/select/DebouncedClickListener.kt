/*
 * Passes a click on to onDebouncedClick only when at least intervalMillis have passed since the
 * last click it passed on; the timing is kept per instance.
 */
package app.label.select

import android.view.View
import java.util.concurrent.TimeUnit

abstract class DebouncedClickListener(
    private val intervalMillis: Long
) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View?) {
        val now = TimeUnit.NANOSECONDS.toMillis(System.nanoTime())
        // 两次点击间隔不足时忽略
        if (lastClickTime == 0L || now - lastClickTime >= intervalMillis) {
            // Only accepted clicks move the mark. With 400, taps at 1000, 1300 and 1450 ms pass
            // the first and the third.
            lastClickTime = now
            onDebouncedClick(v)
        }
    }

    abstract fun onDebouncedClick(v: View?)
}
