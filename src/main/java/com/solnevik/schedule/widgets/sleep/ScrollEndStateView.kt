package com.solnevik.schedule.widgets.sleep

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * The sleeping screen's slide area; its content comes from the layout that places it. A slide to
 * the right over most of its width ("右滑结束") calls the end listener.
 */
open class ScrollEndStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var endListener: (() -> Unit)? = null
    private var downX = 0f

    fun setEndListener(listener: () -> Unit) {
        endListener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downX = event.x
            MotionEvent.ACTION_UP -> if (width > 0 && event.x - downX >= width * 0.8f) endListener?.invoke()
        }
        return true
    }
}
