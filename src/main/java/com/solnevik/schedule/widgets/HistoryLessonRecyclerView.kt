/*
 * A RecyclerView that lets its host close an open delete action when the user touches the list.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Invokes [dismissDeleteFunc] whenever a touch starts on the list.
 */
open class HistoryLessonRecyclerView(ctx: Context, attr: AttributeSet) :
    RecyclerView(ctx, attr) {

    var dismissDeleteFunc: (() -> Unit)? = null

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            dismissDeleteFunc?.invoke()
        }
        // The event still goes to RecyclerView, so the same touch can scroll or reach items after
        // the callback runs.
        return super.onTouchEvent(event)
    }
}
