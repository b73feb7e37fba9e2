package app.partner.adapter

import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.database.TodoEntity
import com.solnevik.schedule.databinding.ItemPartnerDetailLastLayoutBinding
import ui.binding.BaseBindingAdapter

class PartnerLastTodoAdapter: BaseBindingAdapter<TodoEntity,ItemPartnerDetailLastLayoutBinding>(){
    /**
     * Binds nothing, so rows show only what the layout itself defines.
     */
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemPartnerDetailLastLayoutBinding>,
        item: TodoEntity
    ) {
    }
}
