/*
 * Extends the category adapter for the maximum-members choice. It keeps the same single-selection
 * tap behaviour and also publishes the newly chosen position on the "updateGroupMaxPerson"
 * LiveDataBus channel for other components.
 */
package app.group.binders

import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.common.CreateSignGroupItemBean
import com.solnevik.schedule.databinding.ItemCreateGroupCategoryBinding
import com.solnevik.schedule.im_lib.event.LiveDataBus
import t.ext.setOnDebouncedClickListener

class CreateSignGroupMaxPersonAdapter : CreateSignGroupCategoryAdapter() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemCreateGroupCategoryBinding>,
        item: CreateSignGroupItemBean,
    ) {
        super.onBindViewHolder(holder, item)
        // Set after the base bind, so this listener is the one left on tvItem. It repeats the base
        // selection steps because those live inside the base listener, then posts the position.
        // Re-tapping the selected row returns early and posts nothing.
        holder.binding.tvItem.setOnDebouncedClickListener {

            if (selectedPosition == holder.absoluteAdapterPosition) {
                return@setOnDebouncedClickListener
            }

            if (selectedPosition >= 0 && selectedPosition <= (adapterItems.lastIndex)
            ) {
                (adapterItems[selectedPosition] as CreateSignGroupItemBean).isSelect = false
                adapter.notifyItemChanged(selectedPosition, "update")
            }
            item.isSelect = true
            adapter.notifyItemChanged(holder.absoluteAdapterPosition, "update")

            selectedPosition = holder.absoluteAdapterPosition

            LiveDataBus.get().with("updateGroupMaxPerson").value = holder.absoluteAdapterPosition
        }
    }
}
