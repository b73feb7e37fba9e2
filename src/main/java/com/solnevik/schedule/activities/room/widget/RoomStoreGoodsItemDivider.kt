/*
 * Gives only the last item of a GridLayoutManager list a bottom offset of spacing pixels, and only
 * when its position exceeds the span count; other items and other layout managers get no offset.
 */
package com.solnevik.schedule.activities.room.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RoomStoreGoodsItemDivider(
    private val spacing: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        when (val layoutManager = parent.layoutManager) {
            is GridLayoutManager -> {
                val spanCount = layoutManager.spanCount  // 每排的列数
                val lastPosition = (parent.adapter?.itemCount ?: 0) - 1  // 最后一个item的位置

                val currentPos = parent.getChildAdapterPosition(view)

                // 仅给位置大于列数的最后一个item设置底部间距
                if (currentPos > spanCount) {
                    // Example: spanCount 3 with 6 items gives lastPosition 5, so position 5 gets
                    // the spacing; with 4 items, position 3 is not above 3, so nothing is added.
                    if(parent.getChildAdapterPosition(view) >= lastPosition) {
                        outRect.set(0, 0, 0, spacing)
                    }
                }
            }
        }
    }
}
