/*
 * Shows a placeholder row for an empty app list. The item's fields are never read, and a debounced
 * tap on the row only calls onTryAgain so the caller can reload.
 */
package app.schedule.adapter

import ui.binding.BaseBindingAdapter
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.item.AppInfoItem
import com.solnevik.schedule.databinding.ItemEmptyAppListBinding
import t.ext.setClickDebounced

class EmptyAppListAdapter(val onTryAgain: () -> Unit) : BaseBindingAdapter<AppInfoItem, ItemEmptyAppListBinding>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ItemEmptyAppListBinding>, item: AppInfoItem) {
        holder.itemView.setClickDebounced {
            onTryAgain.invoke()
        }
    }

}
