/*
 * Builds a vertical column of lesson-time rows, one inflated item per TimeData, each showing the
 * sort number, start time and end time. setData copies the list, rebuilds every child with a fixed
 * row height from WidgetLayoutUtil and requests one layout pass. setTheme then recolors the rows
 * that exist at that moment, so it has to run after setData to affect them. The theme id it stores
 * also drives dispatchDraw, which for theme 6 strokes a line under each row using a cached Paint
 * and a reused Path.
 */
package com.solnevik.schedule.widgets.schedule

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import app.prefs.ThemeConfig
import app.prefs.WidgetLayoutUtil
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.ScheduleData.TimeData

/**
 * 描述: 用于显示课节时间的控件
 */
open class LessonTimeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Private copy of the rows, cleared and refilled on each setData, so later changes to the
     * caller's list are not seen here.
     */
    private val mTimeData = mutableListOf<TimeData>()
    private var mPaint: Paint? = null
    /**
     * Starts at 6, so divider lines are drawn until setTheme stores another id.
     */
    private var mThemeId = 6
    private val mLayoutInflater by lazy { LayoutInflater.from(context) }
    /**
     * Row height in pixels; setData reads it again so a changed spacing applies on the next
     * rebuild.
     */
    private var mLessonHeight = WidgetLayoutUtil.getSpacingPx(context)

    init {
        orientation = VERTICAL
    }
    private fun createItemView(): View =
        mLayoutInflater.inflate(R.layout.view_day_lesson_item, this, false)
    /**
     * Builds the Paint on first use and then returns the cached one, so its color comes from
     * mThemeId at that first draw and does not follow later setTheme calls.
     */
    private fun getPaintStyle(): Paint {
        return mPaint ?: let {
            mPaint = Paint()
            mPaint!!.apply {
                style = Paint.Style.STROKE
                color = Color.parseColor(ThemeConfig.getDefaultBgColor(mThemeId))
                strokeWidth = ThemeConfig.getStrokeWidth()
            }
        }
    }
    private val mPath by lazy { Path() }
    override fun dispatchDraw(canvas: Canvas?) {
        super.dispatchDraw(canvas)
        // 主题 6 在每节课下方绘制分隔线
        if (6 == mThemeId && canvas != null) {
            // Summing measured heights gives the bottom edge of each row; rows of 120 px put lines
            // at y = 120, 240 and 360.
            var offsetY = 0f
            children.forEach {
                canvas.apply {
                    offsetY += it.measuredHeight.toFloat()
                    // rewind drops the previous segment, so each drawPath strokes only the current
                    // line.
                    mPath.rewind()
                    mPath.moveTo(0f, offsetY)
                    mPath.lineTo(measuredWidth.toFloat(), offsetY)
                    canvas.drawPath(mPath, getPaintStyle())
                }
            }
        }
    }

    fun setData(data: List<TimeData>) {
        mLessonHeight = WidgetLayoutUtil.getSpacingPx(context)
        mTimeData.run {
            clear()
            addAll(data)
        }
        removeAllViews()
        // One LayoutParams instance is shared by all rows: full width, mLessonHeight tall.
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mLessonHeight)
        mTimeData.forEachIndexed { index, timeData ->
            createItemView().apply {
                val tvLessonIndex: TextView? = findViewById(R.id.tvLessonIndex)
                val tvLessonTime: TextView? = findViewById(R.id.tvLessonTime)
                val tvLessionEnd: TextView? = findViewById(R.id.tvLessonEnd)
                tvLessonIndex?.text = timeData.classSort.toString()
                tvLessonTime?.text = timeData.startTime
                tvLessionEnd?.text = timeData.endTime
                // addViewInLayout with preventRequestLayout set avoids a layout request per row;
                // the single requestLayout after the loop covers them all.
                addViewInLayout(this, index, layoutParams, true)
            }
        }
        requestLayout()
    }

    fun setTheme(themeId: Int) {
        mThemeId = themeId
        ThemeConfig.getThemeModel(themeId).let {
            // For theme 6 the background goes on each row instead of on the whole column.
            if (6 != themeId) {
                setBackgroundResource(it.lessonTimeViewBgResId)
            }
            val count = children.count()
            for (i in 0 until count) {
                if (6 == themeId) {
                    (children.elementAt(i)).setBackgroundResource(it.lessonTimeViewBgResId)
                }
                val tvLessonIndex: TextView? = children.elementAt(i).findViewById(R.id.tvLessonIndex)
                val tvLessonTime: TextView? = children.elementAt(i).findViewById(R.id.tvLessonTime)
                val tvLessionEnd: TextView? = children.elementAt(i).findViewById(R.id.tvLessonEnd)
                val ivLessionTime: ImageView? = children.elementAt(i).findViewById(R.id.cover_image)
                tvLessonIndex?.setTextColor(it.lessonTimeIndexColor)
                tvLessonTime?.setTextColor(it.lessonTimeColor)
                tvLessionEnd?.setTextColor(it.lessonTimeColor)
                if (4 == themeId) {
                    // The modulo cycles the icons by row, so with 3 icons rows 0 to 4 get icons 0,
                    // 1, 2, 0, 1; the icon list must be non-empty, since its size is the divisor.
                    val level = i % ThemeConfig.getMudLevelIcons().size
                    if (level < ThemeConfig.getMudLevelIcons().size) {
                        ivLessionTime?.setImageResource(ThemeConfig.getMudLevelIcons()[level])
                    } else {
                        ivLessionTime?.setImageResource(ThemeConfig.getMudLevelIcons()[0])
                    }
                }
            }
        }
        // Redraws so dispatchDraw applies the divider rule for the new mThemeId.
        invalidate()
    }
}
