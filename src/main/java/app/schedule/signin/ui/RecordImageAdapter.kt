/*
 * Binds each record to a grid cell that shows its icon. A record with a null id is a placeholder,
 * so its cell is hidden and no image is loaded.
 */
package app.schedule.signin.ui

import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.Record
import com.solnevik.schedule.databinding.ItemSingleImageViewBinding
import ui.binding.BaseBindingAdapter
import app.format.ImageLoader
import t.ext.invisible
import t.ext.visible

class RecordImageAdapter :
    BaseBindingAdapter<Record, ItemSingleImageViewBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemSingleImageViewBinding>,
        item: Record
    ) {
        val binding = holder.binding
        // Holders are recycled, so a cell that was hidden for a placeholder must be made visible
        // again for a real record.
        if (item.id == null) {
            holder.itemView.invisible()
            return
        } else {
            holder.itemView.visible()
        }
        ImageLoader.loadImageNoPlaceholder(binding.coverImage, item.icon)
    }
}
