/*
 * Transparent frame that never intercepts or consumes touches. Its children still get events, and
 * any touch they leave unhandled goes back up to the parent instead of being swallowed here.
 */
package com.solnevik.schedule.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class LoadingParentViewGroup : FrameLayout {
    /**
     * Calls super directly, so this path does not set the transparent background.
     */
    constructor(ctx: Context) : super(ctx, null, 0)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return false
    }
}
