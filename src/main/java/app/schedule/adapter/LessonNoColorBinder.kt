/*
 * Binds the no-color option in a lesson color picker. The checkmark follows the bean's isSelected
 * flag, and a debounced tap reports the row's adapter position to onItemClick, which leaves
 * selection changes to the caller.
 */
package app.schedule.adapter

import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.item.LessonColorItemBean
import com.solnevik.schedule.databinding.ItemLessonNoColorBinding
import t.ext.hideView as goneView
import t.ext.setClickDebounced
import t.ext.showView
import ui.binding.BaseBindingAdapter

class LessonNoColorBinder(
    val onItemClick: (Int) -> Unit,
) :
    BaseBindingAdapter<LessonColorItemBean, ItemLessonNoColorBinding>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ItemLessonNoColorBinding>, item: LessonColorItemBean) {
        holder.itemView.setClickDebounced {
            // adapterPosition is read at tap time, so it reflects any moves made since binding.
            onItemClick(holder.adapterPosition)
        }
        if (item.isSelected) {
            holder.binding.ivChecked.showView()
        } else {
            holder.binding.ivChecked.goneView()
        }
    }
}
