/*
 * Lays out class-name chips in rows from left to right, wrapping a chip to the next row when it
 * would pass the available width. setData inflates one chip per item and hooks up its click.
 * onMeasure measures the children and derives the height from the row count. onLayout then places
 * each child using the same wrapping test. Selection is held in each item's isSelected flag.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.item.HistoryClassNameItemBean
import me.jessyan.autosize.utils.AutoSizeUtils
import t.ext.setClickDebounced

class TeacherHistoryViewGroup(val ctx: Context, attributeSet: AttributeSet) :
    ViewGroup(ctx, attributeSet) {

    private var history = listOf<HistoryClassNameItemBean>()
    var clickListener: ((HistoryClassNameItemBean) -> Unit)? = null

    private fun createHistoryView(): View {
        return LayoutInflater.from(ctx).inflate(R.layout.item_history_class_name, this, false)
    }

    private var lineCount = 0

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        lineCount = 0
        // Each row starts 5dp to the left of the view's edge, so the first chip in every row sits
        // slightly past the left side.
        var x = -AutoSizeUtils.dp2px(App.getInstance(), 5f)
        var y = 0
        children.forEach { view ->
            if (lineCount >= 3) return@forEach
            if (measuredWidth < (x + view.measuredWidth)) {
                y += view.measuredHeight
                x = -AutoSizeUtils.dp2px(App.getInstance(), 5f)
                lineCount++
            }
            view.layout(x, y, x + view.measuredWidth, y + view.measuredHeight)
            x += (view.measuredWidth)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        // Rows are counted from 1 and capped at 3, so the reported height is at most three chip
        // rows; with a first child 40px high, the largest height is 120px.
        var lineSum = 1
        var lineWidth = -AutoSizeUtils.dp2px(App.getInstance(), 5f)
        children.forEach { view ->
            if (lineSum >= 3) return@forEach
            if (MeasureSpec.getSize(widthMeasureSpec) < (lineWidth + view.measuredWidth)) {
                lineWidth = -AutoSizeUtils.dp2px(App.getInstance(), 5f)
                lineSum++
            }
            lineWidth += view.measuredWidth
        }
        if (childCount > 0) {
            val cView = getChildAt(0)
            // The height assumes every row is as tall as the first child.
            val cHeight = cView.measuredHeight * lineSum
            val myWidth: Int
            val myHeight = MeasureSpec.makeMeasureSpec(cHeight, MeasureSpec.EXACTLY)
            // With AT_MOST, the width is the sum of all item widths as if they sat on one line,
            // capped at the available width.
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
                var w = 0
                children.forEach { w += it.measuredWidth }
                myWidth = minOf(w, MeasureSpec.getSize(widthMeasureSpec))
                setMeasuredDimension(myWidth, myHeight)
            } else {
                setMeasuredDimension(widthMeasureSpec, myHeight)
            }
        } else {
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
        }
    }

    fun setData(data: List<HistoryClassNameItemBean>) {
        removeAllViews()
        this.history = data
        val p = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        data.forEach { indexData ->
            val view = createHistoryView()
            val tvItem = view.findViewById<TextView>(R.id.tvItem)
            tvItem.text = indexData.className
            tvItem.isSelected = indexData.isSelected
            // A click clears every item's flag, calls the listener, and then rebuilds all chips
            // from the same list, so the selected look matches whatever flags the listener set.
            view.setClickDebounced {
                data.forEach { item ->
                    item.isSelected = false
                }
                clickListener?.invoke(indexData)
                setData(data)
            }
            // addViewInLayout with index -1 appends each chip without a layout request per child;
            // the single requestLayout below covers the whole batch.
            addViewInLayout(view, -1, p, false)
        }
        requestLayout()
        lineCount = 0
    }
}
