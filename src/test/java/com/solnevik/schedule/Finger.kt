package com.solnevik.schedule

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewConfiguration
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Test helper: a finger's tap on this view, as the start's click: does it: a touch down and up at the view's centre,
 * dispatched through its window, so that it reaches whatever the window shows there (the touch held for [hold] before it
 * lifts). A view that has no size, or that is not laid out in a window, can't be tapped.
 */
fun View.tapLikeAFinger(hold: Duration = Duration.ZERO) {
    assertTrue("$this is not laid out in a window or has no size (${width}x$height)", isAttachedToWindow && width > 0 && height > 0)
    val at = IntArray(2).also { getLocationInWindow(it) }
    val down = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        // a tap lifts a tap time after its down, however far the frames its touch asked for moved the clock
        val time = if (action == MotionEvent.ACTION_UP && hold.isZero) down + ViewConfiguration.getTapTimeout() else SystemClock.uptimeMillis()
        val e = MotionEvent.obtain(down, time, action, at[0] + width / 2f, at[1] + height / 2f, 0)
        rootView.dispatchTouchEvent(e)
        e.recycle()
        shadowOf(Looper.getMainLooper()).idleFor(if (action == MotionEvent.ACTION_DOWN) hold else Duration.ZERO)
    }
}

/** Test helper: a finger's long press on this view, as the start's press: makes it: [tapLikeAFinger] held past the long-press timeout. */
fun View.pressLikeAFinger() = tapLikeAFinger(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))

/**
 * Test helper: a tap as the start's `click:` makes it: the view scrolled into sight, then a finger's tap through its
 * window; a view that no window has laid out yet is clicked instead (a laid-out view of no size can't be tapped).
 */
fun View.fingerTap() {
    requestRectangleOnScreen(Rect(0, 0, width, height), true)
    shadowOf(Looper.getMainLooper()).idle()
    if (!isAttachedToWindow || !isLaidOut && (width == 0 || height == 0)) {
        performClick()
        shadowOf(Looper.getMainLooper()).idle()
    } else {
        tapLikeAFinger()
    }
}

/** Test helper: [fingerTap] on a view that must show; the app's clock then moves on 600 ms, as between two of the start's steps. */
fun View.tap() {
    assertTrue("$this is not shown", isShown)
    fingerTap()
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

/**
 * Test helper: a finger's swipe leftwards across this view, as the start's swipe: draws it: down near its right edge,
 * ten moves 16 ms apart to near its left edge, up there, through its window (a swipe menu's row opens its menu).
 */
fun View.swipeLikeAFinger() {
    assertTrue("$this is not laid out in a window or has no size (${width}x$height)", isAttachedToWindow && width > 0 && height > 0)
    val at = IntArray(2).also { getLocationInWindow(it) }
    val down = SystemClock.uptimeMillis()
    for (i in 0..11) {
        val action = if (i == 0) MotionEvent.ACTION_DOWN else if (i == 11) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE
        val x = at[0] + width * (0.95f - 0.9f * minOf(i, 10) / 10f)
        val e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, at[1] + height / 2f, 0)
        rootView.dispatchTouchEvent(e)
        e.recycle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    }
}

/** The painted views (a background) drawn after this view in its parent over its centre. */
fun View.paintedOver(): List<View> {
    val group = parent as ViewGroup
    val x = left + width / 2
    val y = top + height / 2
    return (group.indexOfChild(this) + 1 until group.childCount).map(group::getChildAt)
        .filter { it.isShown && it.background != null && x in it.left until it.right && y in it.top until it.bottom }
}

/** The shown view in this one whose text is [text]. */
fun View.word(text: String): View? = if (this is TextView && this.text.toString() == text && isShown) this
    else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).word(text) } }
