/*
 * A floating copy/paste popup for a timetable lesson, added to a content ViewGroup supplied by the
 * caller. Callers pass the lesson with setCopyData and the target slot with setStartAndEndData,
 * then call show. show colours the buttons for the mode, positions the popup from the cell's
 * coordinates and posts adding it. Copy stores copyValue in AppPrefs.detailsData. Paste rebuilds a
 * CreateCurriculumBody from that stored lesson, moved to the target slot, and posts a PasteEvent.
 * Both actions then call remove to take the popup down.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.get

import app.prefs.AppPrefs
import app.push.EventTracker
import app.push.ToastHelper

import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.common.AddLessonDataBean
import com.solnevik.schedule.beans.event.PasteEvent
import com.solnevik.schedule.beans.req.CreateCurriculumBody
import com.solnevik.schedule.beans.resp.ScheduleData

import me.jessyan.autosize.utils.AutoSizeUtils

class CopyOptionTextView(val ctx: Context) : FrameLayout(ctx) {
    /**
     * Popup height in px, used to lift the popup above the cell.
     */
    private val myHeight by lazy { AutoSizeUtils.dp2px(context, 62f) }

    /**
     * Created once and reused, so each paste overwrites its fields in place.
     */
    private val mBody by lazy { CreateCurriculumBody.create() }

    private var posData: AddLessonDataBean? = null
    /**
     * true means copy mode, where the left button acts; false means paste mode, where the right
     * button acts.
     */
    private var canCopy: Boolean = false
    private val leftTv by lazy { findViewById<TextView>(R.id.left_tv) }
    private val rightTv by lazy { findViewById<TextView>(R.id.right_tv) }
    private val triangle by lazy { findViewById<ImageView>(R.id.triangle) }
    private var triangleDrawable: Drawable? = null
    private var copyValue: ScheduleData.DetailsData? = null
    /**
     * Remembered from show so the click handlers can remove the popup from the same container.
     */
    private var androidContentView: ViewGroup? = null


    private fun copyLesson() {
        AppPrefs.detailsData = copyValue
        ToastHelper.showLongToast("")
    }

    private fun pasteLesson() {
        if (AppPrefs.detailsData != null) {
            val data = AppPrefs.detailsData
            data?.let {
                // Keeps the lesson's length: a copied span of 3 to 4 pasted at startSort 6 ends at
                // 7.
                posData?.let { pos ->
                    val endClassSort = pos.startSort + it.endClassSort - it.startClassSort
                    mBody.colorId = it.colorId
                    mBody.startClassSort = pos.startSort
                    mBody.endClassSort = endClassSort
                    mBody.week = pos.week
                    mBody.weekDataList = it.weekDataList
                    mBody.className = it.className
                    mBody.remark = it.remark
                    mBody.classroom = it.classroom
                    mBody.teacherName = it.teacherName
                }
            }


            // Posted even when posData is null, in which case mBody still carries earlier values.
            PasteEvent(mBody).postEvent()
        }

    }

    /**
     * An exception while drawing children is logged instead of propagating.
     */
    override fun dispatchDraw(canvas: Canvas?) {
        try {
            super.dispatchDraw(canvas)
        } catch (e: Exception) {
            EventTracker.logCustomException(e, "CopyOptionTextView");
        }
    }

    init {
        // Must run before the first access to the lazy views below, because each lazy caches its
        // first lookup.
        View.inflate(ctx, R.layout.layout_copy, this)

        // A tap in paste mode does nothing here.
        leftTv.setOnClickListener {
            if (canCopy) {
                copyLesson()
                EventTracker.reportKcbLongCopy()
                remove(androidContentView)
            }
        }

        // Needs both a stored lesson and paste mode.
        rightTv.setOnClickListener {
            if (AppPrefs.detailsData != null) {
                if (!canCopy) {
                    EventTracker.reportKcbLongPasteCk()
                    pasteLesson()
                    remove(androidContentView)
                }


            }
        }
        triangleDrawable = ContextCompat.getDrawable(ctx, R.drawable.icon_copy_triangle)

    }

    /**
     * Acts only when the container's last child is a CopyOptionTextView. Removal is posted to the
     * main looper, so it runs after the current work finishes.
     */
    fun remove(androidContentView: ViewGroup?) {
        if (androidContentView != null) {
            if (androidContentView.childCount != 0) {
                val lastView =
                    androidContentView[androidContentView.childCount - 1] //获得ViewGroup中的最后一个子view
                if (lastView is CopyOptionTextView) {
                    if (lastView.parent != null) {
                        Handler(Looper.getMainLooper()).post {
                            (lastView.parent as?ViewGroup)?.removeView(lastView)
                        }
                    }
                }
            }
        }
    }

    fun setCopyData(value: ScheduleData.DetailsData) {
        copyValue = value
    }

    fun setStartAndEndData(data: AddLessonDataBean?) {
        posData = data
    }

    /**
     * array[0] and array[1] are added as the x and y offsets of the cell. indexInWeek picks the
     * horizontal placement.
     */
    fun show(
        androidContentView: ViewGroup?,
        canCopy: Boolean,
        drawableBounds: Rect,
        array: IntArray,
        indexInWeek: Int,
        itemWidth: Int
    ) {
        EventTracker.reportKcbLong()
        this.canCopy = canCopy
        this.androidContentView = androidContentView
        // Removes any popup still on top before a new one is shown.
        remove(androidContentView)
        val layoutParam = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        if (canCopy) {
            leftTv.setTextColor(Color.parseColor(""))
            rightTv.setTextColor(Color.parseColor(""))
        } else {
            if (AppPrefs.detailsData != null) {
                rightTv.setTextColor(Color.parseColor(""))
            } else {
                rightTv.setTextColor(Color.parseColor(""))
            }

            leftTv.setTextColor(Color.parseColor(""))
        }
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT) //copyText的父布局
        // Raises the popup one myHeight above the cell top: 500 + 20 - 186 gives 334.
        layoutParams.topMargin = array[1] + drawableBounds.top - myHeight

        // Index 6 is the last column. There the popup aligns to the container's right edge and the
        // triangle sits itemWidth/2 - 10dp from the right.
        if (indexInWeek != 6) {
            layoutParam.gravity = Gravity.CENTER_HORIZONTAL
            // The negative margin pulls the triangle up into the popup body.
            layoutParam.topMargin = AutoSizeUtils.dp2px(App.app, -10f)
            triangle.layoutParams = layoutParam
            // Puts the popup's left edge 62dp left of the cell centre: 300 + 0 - 186 + 100 gives
            // 214.
            layoutParams.leftMargin =
                array[0] + drawableBounds.left - AutoSizeUtils.dp2px(App.app, 62f) + itemWidth / 2
        } else {
            layoutParams.rightMargin = 0
            layoutParams.gravity = Gravity.END // 设置右对齐方式
            layoutParam.rightMargin = itemWidth / 2 - AutoSizeUtils.dp2px(context, 10f)
            layoutParam.gravity = Gravity.END
            layoutParam.topMargin = AutoSizeUtils.dp2px(App.app, -10f)
            triangle.layoutParams = layoutParam
        }
        // Posted after remove's posted removal, so that removal cannot take the shown view away.
        Handler(Looper.getMainLooper()).post {
            // addView throws if the child already has a parent, so the popup is detached first.
            if (parent != null) {
                (parent as? ViewGroup)?.removeView(this)
            }
            androidContentView?.addView(this, layoutParams)
        }

    }


}
