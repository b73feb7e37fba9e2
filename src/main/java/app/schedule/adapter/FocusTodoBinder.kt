package app.schedule.adapter

import app.push.EventLogger
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.database.TodoEntity
import com.solnevik.schedule.databinding.ItemFocusTodoBinding
import t.ext.setClickDebounced

class FocusTodoBinder(
    itemClick: (item: TodoEntity, position: Int) -> Unit,
    completeClick: (item: TodoEntity, position: Int) -> Unit,
    studyClick: (item: TodoEntity, position: Int) -> Unit
) : BaseTodoAdapter<ItemFocusTodoBinding>(itemClick, completeClick, studyClick) {

    override fun onBindViewHolder(holder: BindingViewHolder<ItemFocusTodoBinding>, item: TodoEntity) {
        super.onBindViewHolder(holder, item)
        // Set on every bind, so a reused holder never keeps swiping enabled in this list.
        holder.binding.swipeMenuLayout.setSwipeEnable(false)
        holder.binding.studyTv.setClickDebounced {
            EventLogger.logUiClick("专注计划页-待办日历-开始")
            // The position is read from the holder at tap time, so it reflects moves made after
            // binding.
            this.itemClick.invoke(item, holder.absoluteAdapterPosition)
        }
    }
}
