/*
 * A history list meant to sit inside another RecyclerView: every touch event it receives first
 * asks outRecyclerView not to intercept, so the outer list does not take over gestures that start
 * here.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewParent
import androidx.recyclerview.widget.RecyclerView

/**
 * @description 历史记录
 */
class HistoryRecyclerView(ctx: Context, attributeSet: AttributeSet) :
    HistoryLessonRecyclerView(ctx, attributeSet) {

    var outRecyclerView: RecyclerView? = null

    private fun findTopRecycler(view: View?): ViewParent? {
        if (view == null) return null
        return if (view.parent is RecyclerView) {
            parent
        } else {
            findTopRecycler(view.parent.parent as? View)
        }

    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // This is repeated on every event, not only the first, because a ViewGroup clears the
        // disallow request when a new gesture starts; a null outRecyclerView skips it.
        outRecyclerView?.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

}
