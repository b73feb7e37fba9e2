/*
 * Lays out every adapter item in a fixed grid of cells, maxHorizontalNum per row, each cell
 * itemWidth wide and 1.3 times as tall, and scrolls that grid both horizontally and vertically.
 * onLayoutChildren places all items at positions shifted by the current scroll offsets and records
 * the content width and height. The two scroll methods clamp each scroll to that recorded content
 * size and then move the attached children. smoothScrollToPosition uses its own distance helpers
 * to compute a combined diagonal move once the target view is found.
 */
package com.solnevik.schedule.widgets

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.push.LogUtil

/**
 * maxHorizontalNum is the number of cells per row; itemWidth is the pixel width of every cell and
 * also sets its height.
 */
class ClassRoomLayoutManager(private val maxHorizontalNum: Int, private val itemWidth: Int) :
        RecyclerView.LayoutManager() {

    /**
     * Pixels the content is scrolled from its origin on each axis, kept between 0 and the content
     * size minus the visible space by the scroll methods; onLayoutChildren subtracts them so a
     * relayout keeps the current scroll position.
     */
    private var verticalScrollOffset = 0
    private var horizontalScrollOffset = 0
    /**
     * totalHeight is rebuilt on every layout, while totalWidth is written only while it is still
     * 0, so it keeps the first width it records.
     */
    private var totalHeight = 0
    private var totalWidth = 0

    /**
     * Public flag read with shouldShow when a vertical scroll reaches the bottom; reaching the
     * bottom sets it back to true whenever the 3 second block is not started.
     */
    var isScroll = true
    private var shouldShow = true

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Positions come from the item index alone: index i goes to row i / maxHorizontalNum, and its
     * column is its place within that row.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // Pre-layout passes and calls without a recycler or state do nothing.
        if (state == null || itemCount <= 0 || state.isPreLayout || recycler == null) {
            // With no items left, the views of the earlier ones are taken down.
            if (itemCount <= 0 && recycler != null) removeAndRecycleAllViews(recycler)
            return
        }

        // All current views go to scrap and every item is added again, so every item is attached,
        // including items outside the visible area.
        detachAndScrapAttachedViews(recycler)

        var offsetX = -horizontalScrollOffset
        var offsetY = -verticalScrollOffset
        totalHeight = 0
        var y = 0
        // For example, itemWidth 100 gives cells 130 pixels tall.
        val itemHeight = (itemWidth * 1.3f).toInt()

        val count = itemCount
        for (i in 0 until count) {
            val view = recycler.getViewForPosition(i)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            // With maxHorizontalNum 4, items 0 to 3 fall on row 0 and item 4 starts row 1.
            val lineNum = i / maxHorizontalNum

            // i grows by one each pass, so lineNum can exceed y by at most one, and a single step
            // down one row is enough.
            if (lineNum > y) {
                y++
                offsetY += itemHeight
                // At this point offsetX is the right edge of the finished first row, measured with
                // the scroll already applied. With 4 columns of 100 and no scroll, that is 400. It
                // is recorded only when a second row begins.
                if (totalWidth == 0) {
                    totalWidth = offsetX
                }
                offsetX = -horizontalScrollOffset
                totalHeight += itemHeight
            }

            val viewLeft = offsetX
            val viewTop = offsetY
            val viewRight = offsetX + itemWidth
            val viewBottom = offsetY + itemHeight


            layoutDecorated(view, viewLeft, viewTop, viewRight, viewBottom)

            offsetX += itemWidth
        }


        // Counts the last row. For example, 10 items at 4 per row with 130 pixel cells form 3
        // rows, giving 390.
        totalHeight += itemHeight

    }

    /**
     * Returns how far the view must move horizontally to reach the snap position, using its
     * decorated bounds plus margins against the padded width.
     */
    fun myCalculateDxToMakeVisible(view: View, snapPreference: Int): Int {
        if (!this.canScrollHorizontally()) {
            return 0
        } else {
            val params =view.layoutParams as RecyclerView.LayoutParams
            val left = this.getDecoratedLeft(view) - params.leftMargin
            val right = this.getDecoratedRight(view) + params.rightMargin
            val start = this.paddingLeft
            val end = this.width - this.paddingRight
            return this.myCalculateDtToFit(left, right, start, end, snapPreference,view.x)
        }
    }

    private fun myCalculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int,viewXY:Float): Int {
        // The values -1, 0 and 1 match LinearSmoothScroller's SNAP_TO_START, SNAP_TO_ANY and
        // SNAP_TO_END. Any other value throws.
        when (snapPreference) {
            -1 -> return boxStart - viewStart
            0 -> {
                // The centre case uses the view's own x or y plus half its extent, against half
                // the box size. For example, a box 0 to 1000 and a view at 700 that is 100 wide
                // gives 500 - 750 = -250.
                val viewMiddle =viewXY + (viewEnd - viewStart) / 2
                val boxMiddle = (boxEnd - boxStart) / 2
                return (boxMiddle - viewMiddle).toInt()
            }
            1 -> return boxEnd - viewEnd
            else -> throw IllegalArgumentException("snap preference should be one of the constants defined in SmoothScroller, starting with SNAP_")
        }
    }

    /**
     * This is the vertical counterpart, using top and bottom plus margins against the padded
     * height.
     */
    fun myCalculateDyToMakeVisible(view: View, snapPreference: Int): Int {
        if (!this.canScrollVertically()) {
            return 0
        } else {
            val params = view.getLayoutParams() as RecyclerView.LayoutParams
            val top: Int = getDecoratedTop(view) - params.topMargin
            val bottom: Int = getDecoratedBottom(view) + params.bottomMargin
            val start: Int = paddingTop
            val end: Int = getHeight() - getPaddingBottom()
            return myCalculateDtToFit(top, bottom, start, end, snapPreference,view.y)
        }
    }

    /**
     * 平移容器内的item
     *
     * @param dx x方向滑动的距离
     * @return 实际滑动的距离
     */
    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ): Int {
        // With nothing attached, no scroll distance is consumed.
        if (childCount == 0) {
            return 0
        }
        // travel is clamped so the offset stays between 0 and totalWidth minus the visible width.
        var travel = dx
        //如果滑动到最左边
        if (horizontalScrollOffset + dx < 0) {
            travel = -horizontalScrollOffset
        } else if (horizontalScrollOffset + dx > totalWidth - horizontalSpace) {
            // For example, totalWidth 700, visible width 500, offset 150 and dx 100 give a travel
            // of 50, ending at 200. If the content is narrower than the view, the limit is 0.
            travel = maxOf(totalWidth - horizontalSpace, 0) - horizontalScrollOffset
        }
        //移动item
        horizontalScrollOffset += travel
        // Children shift opposite to the scroll. The returned value is the part of dx that was
        // consumed.
        offsetChildrenHorizontal(-travel)
        return travel
    }

    override fun canScrollHorizontally(): Boolean {
        return true
    }

    override fun canScrollVertically(): Boolean {
        return true
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        if (childCount == 0) {
            return 0
        }

        var travel = dy
        //如果滑动到最顶部
        if (verticalScrollOffset + dy < 0) {
            // Scrolling above the top stops exactly at offset 0.
            travel = -verticalScrollOffset
        } else if (verticalScrollOffset + dy > totalHeight - verticalSpace) {//如果滑动到最底部
            //到底后3秒内shouldShow为false
            if (isScroll&&shouldShow){
                // On the first arrival at the bottom while both flags are true, shouldShow stays
                // false for 3 seconds through a Handler on the calling thread's looper. Arrivals
                // while it is blocked reset isScroll to true instead.
                shouldShow =false
                Handler().postDelayed(object :Runnable{
                    override fun run() {
                        shouldShow =true
                    }
                },3000)
            }else {
                isScroll =true
            }
            // The bottom limit works like the horizontal one, using totalHeight and the visible
            // height.
            travel = maxOf(totalHeight - verticalSpace, 0) - verticalScrollOffset
        }
        //移动item
        verticalScrollOffset += travel
        offsetChildrenVertical(-travel)
        return travel
    }

    /**
     * 获取容器内容的高度
     */
    private val verticalSpace: Int
        /**
         * Visible height inside the vertical padding.
         */
        private get() = height - paddingBottom - paddingTop

    /**
     * 获取容器内容的宽度
     */
    private val horizontalSpace: Int
        /**
         * Visible width inside the horizontal padding.
         */
        private get() = width - paddingRight - paddingLeft

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView?,
        state: RecyclerView.State?,
        position: Int
    ) {
        if (recyclerView == null) return
        val smoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun onTargetFound(
                targetView: View,
                state: RecyclerView.State,
                action: RecyclerView.SmoothScroller.Action
            ) {

                // Both distances are computed together once the target view is attached, so the
                // scroll moves in one diagonal step rather than one axis at a time.
                val dx =myCalculateDxToMakeVisible(targetView,horizontalSnapPreference)
                val dy =myCalculateDyToMakeVisible(targetView,verticalSnapPreference)
                LogUtil.instance.logAlert("x:${dx},y:${dy}")

                // The duration comes from the straight-line distance. For example, dx 300 and dy
                // 400 give 500 pixels.
                val time = calculateTimeForDeceleration(
                    Math.sqrt(
                        (dx * dx + dy * dy).toDouble()
                    ).toInt()
                )
                // A zero distance gives a time of 0, so no update is made when the view is already
                // in place. The distances are negated because they describe how the view must
                // move, which is the opposite of the scroll direction.
                if (time > 0) {
                    action.update(-dx, -dy, time, mDecelerateInterpolator)
                }
            }

        }
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
