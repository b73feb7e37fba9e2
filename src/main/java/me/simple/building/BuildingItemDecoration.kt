/*
 * Draws a colored divider under RecyclerView items, sized and colored by the DividerBuilder whose
 * index matches each item's adapter position. getItemOffsets reserves the divider's size below the
 * item and onDraw paints that strip for each laid-out child, so floorItems needs an entry for
 * every adapter position.
 */
package me.simple.building

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import t.divider.DividerBuilder
import kotlin.math.roundToInt

class BuildingItemDecoration(private val floorItems: List<DividerBuilder>) : RecyclerView.ItemDecoration() {

    /**
     * Reused for every divider rectangle so drawing allocates no Rect per child.
     */
    private val bounds = Rect()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (parent.layoutManager == null) return
        if (parent.adapter == null) return
        if (parent.adapter!!.itemCount == 0) return
        if (floorItems.isEmpty()) return

        val position = parent.getChildAdapterPosition(view)
        val info = floorItems[position]

        if (info.getDivider() == null) {
            outRect.set(0, 0, 0, 0)
        } else {
            outRect.set(0, 0, 0, info.getDivider()!!.size)
        }

    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null) return
        if (parent.adapter == null) return
        if (parent.adapter!!.itemCount == 0) return
        if (floorItems.isEmpty()) return

        val rect = Rect()
        // Only the laid-out children are drawn: each one's adapter position indexes floorItems.
        (0 until parent.childCount).map(parent::getChildAt).forEach { child: View ->
            val childPosition = parent.getChildAdapterPosition(child)
            if (childPosition == RecyclerView.NO_POSITION) return@forEach
            val info = floorItems[childPosition]
            if (info.getDivider() != null) {
                val divider = info.getDivider()!!

                parent.getDecoratedBoundsWithMargins(child, rect)
                // Adding translationY lets the divider follow a child that is being moved or
                // animated.
                val bottom = rect.bottom + child.translationY.roundToInt()
                // The strip spans the last size pixels of the decorated bounds, the space
                // getItemOffsets reserved.
                val top = bottom - divider.size

                // left is the padding alone, measured from the canvas edge, while right is inset
                // from the child's decorated right edge.
                val left: Int = divider.paddingLeft
                val right = rect.right - divider.paddingRight

                bounds.set(left, top, right, bottom)
                paint.color = divider.color
                canvas.drawRect(bounds, paint)
            }
        }
    }

}
