/*
 * Shows sticker category covers with a single selection. selectedPosition tracks the highlighted
 * row, and a tap moves the selection with two payload-based item updates. It then posts a
 * StickerCoverClickEvent with the item's materialData and reports the item name.
 */
package app.schedule.adapter

import ui.binding.BaseBindingAdapter
import app.format.load
import app.push.EventTracker
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.event.StickerCoverClickEvent
import com.solnevik.schedule.beans.resp.MainData
import com.solnevik.schedule.databinding.ItemStickerCoverBinding
import t.ext.setClickDebounced

class StickerCoverAdapter : BaseBindingAdapter<MainData, ItemStickerCoverBinding>() {

    /**
     * Starts at 0, so before any tap the first row is the one deselected on the first click.
     */
    var selectedPosition = 0

    override fun onBindViewHolder(holder: BindingViewHolder<ItemStickerCoverBinding>, item: MainData) {
        val binding = holder.binding
        binding.root.isSelected = item.selected ?: false
        binding.image.load(item.coverPicture)
        holder.itemView.setClickDebounced {
            // Deselect the previously selected cover, then select the clicked one
            val list = adapterItems as MutableList<MainData>
            list[selectedPosition].selected = false
            // Passing a payload routes these updates to the overload below, which only toggles
            // isSelected instead of reloading the image.
            adapter.notifyItemChanged(selectedPosition, false)
            selectedPosition = holder.adapterPosition
            list[selectedPosition].selected = true
            adapter.notifyItemChanged(selectedPosition, true)
            StickerCoverClickEvent(item.materialData).postEvent()
            EventTracker.instance.reportKcbTzType(item.name)
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemStickerCoverBinding>,
        item: MainData,
        payloads: List<Any>
    ) {
        if (payloads.isNotEmpty()) {
            holder.binding.root.isSelected = item.selected ?: false
        } else {
            super.onBindViewHolder(holder, item, payloads)
        }
    }

}
