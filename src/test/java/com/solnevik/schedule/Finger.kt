package com.solnevik.schedule

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Test helper: a tap as the start's `click:` makes it. The view must show; laid out in its window, it gets a touch
 * down and up at its centre through that window; one that no window has laid out (no size) is clicked. The app's
 * clock then moves on 600 ms, as between two of the start's steps.
 */
fun View.tap() {
    assertTrue("$this is not shown", isShown)
    if (!isAttachedToWindow || width == 0 || height == 0) {
        performClick()
    } else {
        val at = IntArray(2).also { getLocationInWindow(it) }
        val down = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + width / 2f, at[1] + height / 2f, 0)
            rootView.dispatchTouchEvent(e)
            e.recycle()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
}

/** Test helper: runs the main thread, its clock moving on, until [done] or 10 s have passed. */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
}
