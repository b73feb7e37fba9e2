package com.dragpreview.view.gesture.helper

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Drag-to-dismiss for a full-screen preview: the activity hands it every touch first. A mostly
 * downward one-finger pull moves and shrinks the content and fades the background; let go past a
 * quarter of the content's height it asks the callback to close (onBack(true)), otherwise the
 * content springs back and the controls come back.
 */
class PreviewHelper(activity: Activity) {

    interface Callback {
        /** Drag progress, 0 at rest to 1 at a full content height. */
        fun onDrag(percent: Float)
        fun onShowControls()
        fun onBack(isShareElementMode: Boolean)
        fun onHideControls()
        /** True while the page keeps the gesture for itself (e.g. a zoomed picture). */
        fun intercept(): Boolean
    }

    private val touchSlop = ViewConfiguration.get(activity).scaledTouchSlop
    private var gestureEnabled = false
    private var background: View? = null
    private var content: View? = null
    private var callback: Callback? = null
    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    fun setGestureEnabled(enabled: Boolean) {
        gestureEnabled = enabled
    }

    fun bindViews(background: View?, content: View?) {
        this.background = background
        this.content = content
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /** Returns true when the touch belongs to the drag and must not reach the views. */
    fun handleTouch(ev: MotionEvent?): Boolean {
        val view = content
        if (ev == null || !gestureEnabled || view == null) return false
        val dx = ev.rawX - downX
        val dy = ev.rawY - downY
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.rawX
                downY = ev.rawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging) {
                    if (ev.pointerCount > 1 || dy <= touchSlop || abs(dy) <= abs(dx) || callback?.intercept() == true) {
                        return false
                    }
                    dragging = true
                    // The views already saw the start of this gesture; they are told it ended.
                    val cancel = MotionEvent.obtain(ev)
                    cancel.action = MotionEvent.ACTION_CANCEL
                    view.dispatchTouchEvent(cancel)
                    cancel.recycle()
                    callback?.onHideControls()
                }
                val percent = progress(view, dy)
                view.translationX = dx
                view.translationY = max(dy, 0f)
                view.scaleX = 1f - percent / 2
                view.scaleY = 1f - percent / 2
                background?.background?.alpha = (255 * (1f - percent)).toInt()
                callback?.onDrag(percent)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!dragging) return false
                dragging = false
                if (ev.actionMasked == MotionEvent.ACTION_UP && progress(view, dy) > 0.25f) {
                    callback?.onBack(true)
                } else {
                    view.animate().translationX(0f).translationY(0f).scaleX(1f).scaleY(1f).start()
                    background?.background?.alpha = 255
                    callback?.onDrag(0f)
                    callback?.onShowControls()
                }
                return true
            }
        }
        return false
    }

    private fun progress(view: View, dy: Float): Float =
        if (view.height == 0) 0f else min(1f, max(dy, 0f) / view.height)
}
