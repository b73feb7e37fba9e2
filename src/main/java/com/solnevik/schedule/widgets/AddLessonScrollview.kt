/*
 * Lets touches near the top of the content reach the child views instead of being intercepted. The
 * cutoff is the height of the etClassName field plus 100px, tested against the touch's y within
 * this scroll view.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.EditText
import androidx.core.widget.NestedScrollView
import com.solnevik.schedule.R

/**
 * 触摸点位于课程名输入框区域内时不拦截事件
 */
class AddLessonScrollview(ctx: Context, attr: AttributeSet) :
        NestedScrollView(ctx, attr) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val y=ev.y
        val editScrollView = findViewById<EditText>(R.id.etClassName)
        // For example, with a 120px field, touches above y 220 are never intercepted. findViewById
        // throws if etClassName is not in this view's subtree.
        return if(y<(editScrollView.height+100)){
            false
        }else super.onInterceptTouchEvent(ev)

    }
}
