/*
 * A RecyclerView whose touch handling can be switched off. While canHandleEvent is false,
 * dispatch, interception and touch handling all return false without reaching RecyclerView's
 * logic. The list then neither scrolls nor passes touches to its children.
 */
package com.solnevik.schedule.widgets.board

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

class BoardTodoCalendarView : RecyclerView {

    /**
     * Defaults to false, so the list ignores touches until a caller enables it.
     */
    var canHandleEvent: Boolean = false

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return if (canHandleEvent) {
            super.dispatchTouchEvent(ev)
        } else false
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        return if (canHandleEvent) {
            super.onInterceptTouchEvent(event)
        } else false
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (canHandleEvent) {
            super.onTouchEvent(event)
        } else false
    }

}
