/*
 * ScrollView that clears MainActivity's copy option view on every scroll and stops taking over
 * drag gestures while the week lesson view is in add-lesson mode.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.widgets.schedule.WeekLessonView

class LessonScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ScrollView(context, attrs, defStyleAttr) {


    /**
     * Looked up on every access; a descendant with id lessonWeekView must exist.
     */
    private val weekLessonView: WeekLessonView
        get() = this.findViewById(R.id.lessonWeekView)


    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        (context as? MainActivity)?.removeCopyOptionView()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returning false lets move events reach the week view instead of scrolling.
        if (ev.action == MotionEvent.ACTION_MOVE && weekLessonView.mIsAddLessonModel) {
            return false
        }
        return super.onInterceptTouchEvent(ev)
    }

}
