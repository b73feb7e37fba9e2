/*
 * Lets users reorder a MultiTypeAdapter list by long-press drag. onMove moves the dragged item
 * inside adapter.items with a chain of adjacent swaps and then tells the RecyclerView about the
 * move, so the data and the animation stay in step. getMovementFlags allows four drag directions
 * in a grid and only vertical dragging elsewhere.
 */
package com.solnevik.schedule.helpers

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import java.util.Collections

/**
 * 记事列表拖动helper
 */
class NoteListItemDragHelper(val adapter: MultiTypeAdapter) : ItemTouchHelper.Callback() {
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val fromPosition = viewHolder.absoluteAdapterPosition
        val toPosition = target.absoluteAdapterPosition
        // Moving 1 to 4 swaps (1,2), (2,3), (3,4); the item lands at 4 and the items between shift
        // up by one, the same result as a remove followed by an insert.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(adapter.items, i, i + 1)
            }
        } else {
            // Moving 4 to 1 swaps (4,3), (3,2), (2,1), shifting the items between down by one.
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(adapter.items, i, i - 1)
            }
        }
        // The same from and to positions as the swaps, so the animation matches the list order.
        recyclerView.adapter!!.notifyItemMoved(fromPosition, toPosition)
        return true
    }

    override fun isLongPressDragEnabled(): Boolean {
        return true
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Grid cells have neighbours to the left and right, so horizontal drags are allowed there
        // as well.
        val isGrid: Boolean = recyclerView.layoutManager is GridLayoutManager
        val dragFlags: Int
        val swipeFlags: Int
        if (isGrid) {
            dragFlags =
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            swipeFlags = 0
        } else {
            dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
            swipeFlags = ItemTouchHelper.END
        }
        return makeMovementFlags(dragFlags, swipeFlags)
    }
}
