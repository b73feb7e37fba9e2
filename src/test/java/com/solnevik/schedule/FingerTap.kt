package com.solnevik.schedule

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * A finger's tap on this view, as the start's click: does it: a touch down and up at the view's centre, dispatched
 * through its window, so that it reaches whatever the window shows there. A view that has no size, or that is not
 * laid out in a window, can't be tapped.
 */
fun View.tapLikeAFinger() {
    assertTrue("$this is not laid out in a window", isAttachedToWindow && width > 0 && height > 0)
    val at = IntArray(2).also { getLocationInWindow(it) }
    val down = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        val e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + width / 2f, at[1] + height / 2f, 0)
        rootView.dispatchTouchEvent(e)
        e.recycle()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
