/*
 * Shows material items as tiles whose image tap always calls goPhoto; the bound item's data is not
 * read.
 */
package app.schedule.adapter

import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.MaterialData
import com.solnevik.schedule.databinding.ItemAddCountDownBgBinding
import t.ext.setClickDebounced
import ui.binding.BaseBindingAdapter

class GoPhotoAdapter(private val goPhoto: () -> Unit) :
    BaseBindingAdapter<MaterialData, ItemAddCountDownBgBinding>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemAddCountDownBgBinding>,
        item: MaterialData
    ) {
        // The click is debounced and passes no item or position.
        holder.binding.image.setClickDebounced { goPhoto.invoke() }
    }
}
