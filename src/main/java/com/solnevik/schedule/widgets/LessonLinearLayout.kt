/*
 * LinearLayout whose height is forced to getSpacingPx times the lesson count once
 * setDayLessonHeight has run; while that product is 0, it measures normally.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.prefs.WidgetLayoutUtil

class LessonLinearLayout(ctx: Context, attr: AttributeSet) : LinearLayout(ctx, attr) {

    private var mDayLessonHeight = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (mDayLessonHeight == 0){
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // For example, 50 px spacing and 6 lessons force exactly 300 px, whatever the parent
        // allows.
        val height = MeasureSpec.makeMeasureSpec(mDayLessonHeight, MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, height)
    }

    fun setDayLessonHeight(dayLessonNum: Int) {
        val totalHeight = WidgetLayoutUtil.getSpacingPx(context) * dayLessonNum
        // Skipping unchanged values avoids a needless relayout.
        if(mDayLessonHeight == totalHeight)return
        mDayLessonHeight = totalHeight
        requestLayout()
    }
}
