/*
 * Shows one lesson cell: a lazily inflated item layout holding the course name, classroom, teacher
 * and a tips icon. setData stores the DetailsData, attaches the item on the first call through the
 * overridable addLessonItemView, then fills the texts, hiding classroom, teacher or the icon when
 * their field is null or empty. setShape and setGravity restyle the same item through mView, so
 * they work before or after setData. setTypeface searches this frame instead, so it finds the text
 * views only after setData has attached the item.
 */
package com.solnevik.schedule.widgets.schedule

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.prefs.ThemeConfig
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.ScheduleData.DetailsData
import t.ext.hideView
import t.ext.showView

/**
 * 描述: 课程表中单节课程的视图
 */
open class LessonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated once with this frame as parent only for layout params; it is not attached until
     * setData.
     */
    private val mView: View by lazy {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_lesson_item, this, false)
    }

    private var mData: DetailsData? = null

    fun getData(): DetailsData? = mData

    fun setData(data: DetailsData) {
        mData = data
        // The parent check lets repeated setData calls reuse the attached item instead of adding
        // it again.
        if (mView.parent == null) {
            addLessonItemView(mView)
        }
        showClassContent()
    }

    /**
     * 把课程数据展示到视图上
     */
    private fun showClassContent() {
        // Returns without changing anything when no data has been set.
        val data = mData ?: return
        val tvLesson: TextView = mView.findViewById(R.id.tvLesson)
        val tvClassRoom: TextView = mView.findViewById(R.id.tvClassRoom)
        val tvTeacher: TextView = mView.findViewById(R.id.tvTeacher)
        val ivTips: ImageView = mView.findViewById(R.id.tipsImage)
        tvLesson.text = data.className
        if (data.classroom.isNullOrEmpty()) {
            hideView(tvClassRoom)
        } else {
            showView(tvClassRoom)
            // A classroom "A101" is shown as "@A101".
            tvClassRoom.text = String.format("@%s", data.classroom)
        }
        if (data.teacherName.isNullOrEmpty()) {
            hideView(tvTeacher)
        } else {
            showView(tvTeacher)
            tvTeacher.text = data.teacherName
        }

        // Only whether remark is present matters here; its text is not shown by this view.
        if (data.remark.isNullOrEmpty()) {
            hideView(ivTips)
        } else {
            showView(ivTips)
        }
    }

    /**
     * Open so a subclass can place the item differently; the base ignores the argument and adds
     * mView with the params it got from inflation.
     */
    open fun addLessonItemView(view: View) {
        addView(mView, mView.layoutParams)
    }

    /**
     * root_layout must be a LinearLayout, or the cast throws.
     */
    fun setGravity(isCenter: Boolean) {
        if (isCenter) {
            mView.findViewById<View>(R.id.root_layout).let {
                (it as LinearLayout).gravity = Gravity.CENTER_VERTICAL
            }
        } else {
            mView.findViewById<View>(R.id.root_layout).let {
                (it as LinearLayout).gravity = Gravity.CENTER_HORIZONTAL
            }
        }
    }
    /**
     * The three text views must be LessonTextView in the layout; colorId and transparency are used
     * only when the theme is a summer theme.
     */
    fun setShape(themeId: Int, colorId: Int? = 0, transparency: Int?) {
        ThemeConfig.getThemeModel(themeId).let { themeModel ->
            val tvLesson: LessonTextView = mView.findViewById(R.id.tvLesson)
            val tvClassRoom: LessonTextView = mView.findViewById(R.id.tvClassRoom)
            val tvTeacher: LessonTextView = mView.findViewById(R.id.tvTeacher)
            tvLesson.setTextColor(themeModel.lessonTextColor)
            tvTeacher.setTextColor(themeModel.lessonTextColor)
            tvClassRoom.setTextColor(themeModel.lessonTextColor)
            if (ThemeConfig.isSummerTheme(themeId)) {
                tvLesson.setShape(themeId, colorId, transparency)
                tvClassRoom.setShape(themeId, colorId, transparency)
                tvTeacher.setShape(themeId, colorId, transparency)
            }
        }
    }

    /**
     * Lookups go through this frame, so they reach the text views only once setData has attached
     * mView.
     */
    fun setTypeface(typeface: Typeface) {
        findViewById<TextView>(R.id.tvLesson).apply {
            setTypeface(typeface)
        }
        findViewById<TextView>(R.id.tvTeacher).apply {
            setTypeface(typeface)
        }
        findViewById<TextView>(R.id.tvClassRoom).apply {
            setTypeface(typeface)
        }
    }
}
