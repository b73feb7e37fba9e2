/*
 * Item decoration that reserves dividerWidth pixels to the right of each item. For a horizontal
 * LinearLayoutManager, it also paints a vertically centred bar of dividerHeight into that gap
 * after every item but the last. getItemOffsets creates the gap, and onDraw fills the same gap
 * using the shared paint.
 */
package com.solnevik.schedule.widgets

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 绘制的分割线的矩形区域.
 */
class JTabDivider(private val dividerWidth: Int = 0, private val dividerHeight : Int = 0, private val dividerColor: Int? = null) : RecyclerView.ItemDecoration() {

    /**
     * Keeps Paint's default color when dividerColor is null.
     */
    private val paint: Paint = Paint()

    companion object {
        private const val TAG = "RecyclerviewDivider"
    }

    init {

        if (dividerColor != null) {
            paint.color = dividerColor
        }
        paint.isAntiAlias = true
    }

    /**
     * 画水平排列的divider
     *
     * @param c      画板
     * @param parent parent
     * @param view   item view
     */
    private fun drawLinearHorizontalDivider(c: Canvas, parent: RecyclerView, state: RecyclerView.State, view: View) {
        val index = parent.getChildAdapterPosition(view)
        // last item no divider
        if (index < state.itemCount -1) {
            // Integer division: a view 40 px tall and a divider 15 px tall give a margin of 12, so
            // the bar spans 16 px.
            val verticalDividerMargin = (view.measuredHeight - dividerHeight) / 2
            val left = view.right
            val top = view.top + verticalDividerMargin
            val right = view.right + dividerWidth
            val bottom = view.bottom - verticalDividerMargin
            c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Rect.set(0, 0, dividerWidth, 0), applied to every item, the last included, and under any
        // layout manager.
        outRect[0, 0, dividerWidth] = 0

    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            // Other layout managers and vertical orientation still get the offset but no bar.
            if (parent.layoutManager is LinearLayoutManager) {
                if ((parent.layoutManager as LinearLayoutManager).orientation == LinearLayoutManager.HORIZONTAL) {
                    drawLinearHorizontalDivider(c, parent, state, view)
                }
            }
        }
    }
}
