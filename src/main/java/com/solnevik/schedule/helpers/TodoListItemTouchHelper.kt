package com.solnevik.schedule.helpers

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.beans.database.TodoEntity
import java.util.Collections

@Deprecated("280废弃")
class TodoListItemTouchHelper(
    val adapter: MultiTypeAdapter
) : ItemTouchHelper.Callback() {

    private var dragPosition: Int = 0
    var dragEnabled = false

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        dragEnabled = false
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Grid layouts allow drag in four directions and linear ones only up and down; the END
        // swipe flag never starts a user swipe, because isItemViewSwipeEnabled returns false.
        val dragFlags: Int = if (recyclerView.layoutManager is GridLayoutManager) {
            // 网格布局控制
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or
                    ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        } else {
            // 线性布局控制
            ItemTouchHelper.UP or ItemTouchHelper.DOWN
        }
        val swipeFlags: Int = if (recyclerView.layoutManager is GridLayoutManager) {
            0
        } else {
            ItemTouchHelper.END
        }
        dragPosition = viewHolder.adapterPosition
        // A holder with no bound position reports -1; index 0 is read instead, so the list lookup
        // stays in range.
        if (dragPosition == -1) dragPosition = 0
        return if ((adapter.items[dragPosition] as TodoEntity).isDone
        ) 0 else makeMovementFlags(dragFlags, swipeFlags)

    }

    override fun isLongPressDragEnabled(): Boolean = dragEnabled

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Rejecting a done target keeps a drag from moving done items.
        if ((adapter.items[target.adapterPosition] as TodoEntity).isDone) return false
        val fromPosition = viewHolder.adapterPosition
        val toPosition = target.adapterPosition

        // Move item in `fromPosition` to `toPosition` in adapter.
        if (fromPosition < toPosition) {
            // Adjacent swaps shift the items in between: moving 1 to 4 swaps (1,2), (2,3) and
            // (3,4), so the dragged item ends at 4 and the old items 2 to 4 each move up one.
            for (i in fromPosition until toPosition) {
                Collections.swap(adapter.items, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(adapter.items, i, i - 1)
            }
        }
        //通知底层视图交换
        recyclerView.adapter!!.notifyItemMoved(fromPosition, toPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
    }

}
