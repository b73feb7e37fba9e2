/*
 * Reserves space around each RecyclerView item and paints solid divider rectangles into it,
 * choosing the geometry from the list's layout manager. getItemOffsets runs per item to inset it
 * by dividerWidth on chosen sides. onDraw then walks the attached children and fills the divider
 * space with the shared Paint. Grid cells get a bottom line, plus a right line unless they sit in
 * the last column. Linear items get a trailing line, plus an optional leading line before position
 * 0. Staggered grids get neither offsets nor lines.
 */
package com.solnevik.schedule.widgets

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class RecyclerviewDivider : RecyclerView.ItemDecoration {

    companion object {
        private const val TAG = "RecyclerviewDivider"
    }

    /*是否在第一项前面也画分割线*/
    private val includeStart: Boolean

    /*分割线宽度*/
    private val dividerWidth: Int

    /*分割线颜色*/
    private val dividerColor: Int?

    private val paint: Paint = Paint()

    /**
     * The defaults give a zero-width divider that reserves no space, and includeStart only affects
     * linear layouts.
     */
    constructor(
        includeStart: Boolean = true,
        dividerWidth: Int = 0,
        dividerColor: Int? = null
    ) {
        this.includeStart = includeStart
        this.dividerWidth = dividerWidth
        this.dividerColor = dividerColor


        //设置画笔
        dividerColor?.let {
            // With a null color the paint keeps Paint's default color.
            paint.color = dividerColor
        }
        paint.isAntiAlias = true
    }

    /**
     * 画GridLayoutManager的分割线
     */
    private fun drawGridDivider(c: Canvas, parent: RecyclerView, state: RecyclerView.State, view: View) {
        // The cast relies on the caller having already checked the layout manager type, as onDraw
        // does.
        val gridLayoutManager = parent.layoutManager as GridLayoutManager
        val spanCount = gridLayoutManager.spanCount

        /////Horizontal
        //画下面的线
        c.drawRect(view.left.toFloat(),
            view.bottom.toFloat(),
            view.right.toFloat(),
            (view.bottom + dividerWidth).toFloat(),
            paint)

        /////Vertical
        //最后一列没有右侧的线
        if ((parent.getChildAdapterPosition(view) + 1) % spanCount == 0) {
            // Position p is in the last column when p+1 is a multiple of spanCount. For example,
            // span 3 and position 5 give 6 % 3 == 0, so no right line is drawn.
            return
        }
        //画右侧的线
        c.drawRect(view.right.toFloat(),
            view.top.toFloat(),
            (view.right + dividerWidth).toFloat(),
            (view.bottom + dividerWidth).toFloat(),
            paint)
    }

    /**
     * 画LinearLayoutManager的水平分割线
     */
    private fun drawLinearHorizontalDivider(c: Canvas, parent: RecyclerView, state: RecyclerView.State, view: View) {
        if (includeStart && parent.getChildAdapterPosition(view) == 0) {
            // The leading line spans x 0..dividerWidth in parent coordinates, matching the left
            // inset that getItemOffsets gives position 0.
            c.drawRect(0f, view.top.toFloat(), dividerWidth.toFloat(), view.bottom.toFloat(), paint)
        }
        //画右侧的线
        c.drawRect(view.right.toFloat(),
            view.top.toFloat(),
            (view.right + dividerWidth).toFloat(),
            view.bottom.toFloat(),
            paint)
    }

    /**
     * 画LinearLayoutManager的垂直分割线
     */
    private fun drawLinearVerticalDivider(c: Canvas, parent: RecyclerView, state: RecyclerView.State, view: View) {
        //第一项上方的线
        if (includeStart && parent.getChildAdapterPosition(view) == 0) {
            // The strip at y 0..dividerWidth above the first item fills its top inset.
            c.drawRect(view.left.toFloat(), 0f, view.right.toFloat(), dividerWidth.toFloat(), paint)
        }
        // Every item, the last included, gets a line below it.
        c.drawRect(view.left.toFloat(),
            view.bottom.toFloat(),
            view.right.toFloat(),
            (view.bottom + dividerWidth).toFloat(),
            paint)
    }

    /**
     * 设置每个item的偏移，为分割线留出空间
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.layoutManager is GridLayoutManager) {
            val gridLayoutManager = parent.layoutManager as GridLayoutManager
            val spanCount = gridLayoutManager.spanCount
            //第一行有顶部
            if (parent.getChildAdapterPosition(view) < spanCount) {
                // A first-row cell in column 0 is inset on all four sides, for example span 3 and
                // position 0, where 1 % 3 == 1. The indexed assignment calls Rect.set(left, top,
                // right, bottom).
                if ((parent.getChildAdapterPosition(view) + 1) % spanCount == 1) {//第一个
                    //设置距离
                    outRect[dividerWidth, dividerWidth, dividerWidth] = dividerWidth
                } else if ((parent.getChildAdapterPosition(view) + 1) % spanCount == 0) {
                    // The other first-row cells get no left inset, since the previous cell's right
                    // inset already separates them.
                    outRect[0, dividerWidth, dividerWidth] = dividerWidth
                } else {
                    outRect[0, dividerWidth, dividerWidth] = dividerWidth
                }
            } else if ((parent.getChildAdapterPosition(view) + 1) % spanCount == 1) {//第一列
                //设置距离
                outRect[dividerWidth, 0, dividerWidth] = dividerWidth
            } else {//其他列
                // Cells below the first row and outside column 0 get only right and bottom insets,
                // matching the lines drawGridDivider paints.
                outRect[0, 0, dividerWidth] = dividerWidth
            }
        } else if (parent.layoutManager is StaggeredGridLayoutManager) {

        } else {
            // Any manager that is neither grid nor staggered is cast to LinearLayoutManager.
            // GridLayoutManager extends it but is caught by the earlier check.
            val orientation = (parent.layoutManager as LinearLayoutManager).orientation
            if (orientation == LinearLayoutManager.VERTICAL) {
                if (includeStart && parent.getChildAdapterPosition(view) == 0) {
                    // Position 0 gets a top inset for the leading line only when includeStart is
                    // true, and every item gets a bottom inset.
                    outRect.set(0, dividerWidth, 0, dividerWidth)
                } else {
                    outRect.set(0, 0, 0, dividerWidth)
                }
            } else {
                if (includeStart && parent.getChildAdapterPosition(view) == 0) {
                    // In horizontal lists the first item gets a left inset when includeStart is
                    // true, and all items get a right inset.
                    outRect.set(dividerWidth, 0, dividerWidth, 0)
                } else {
                    outRect.set(0, 0, dividerWidth, 0)
                }
            }
        }
    }

    /**
     * 这是获取到需要画线的子view之后，再画分割线
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val count: Int = parent.childCount
        // Only children currently attached are visited, so lines are drawn just for laid-out items
        // and are recomputed on each draw pass.
        for (i in 0 until count) {
            val child = parent.getChildAt(i)

            // The type checks follow the same order as getItemOffsets, so the drawn lines land in
            // the reserved space.
            if (parent.layoutManager is GridLayoutManager) {
                drawGridDivider(c, parent, state, child)
            } else if (parent.layoutManager is StaggeredGridLayoutManager) {
            } else {
                val orientation = (parent.layoutManager as LinearLayoutManager).orientation
                if (orientation == LinearLayoutManager.VERTICAL) {
                    drawLinearVerticalDivider(c, parent, state, child)
                } else {
                    drawLinearHorizontalDivider(c, parent, state, child)
                }
            }
        }
    }
}
