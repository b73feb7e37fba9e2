/*
 * Binds each sticker as a thumbnail loaded from coverPicture. A debounced tap posts a
 * ClickStickerEvent carrying the tapped item, so the tap is handled wherever that event is
 * received and this adapter keeps no selection state.
 */
package app.schedule.adapter

import ui.binding.BaseBindingAdapter
import app.format.load
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.event.ClickStickerEvent
import com.solnevik.schedule.beans.resp.MaterialData
import com.solnevik.schedule.databinding.ItemStickerBinding
import t.ext.setClickDebounced

class StickerAdapter : BaseBindingAdapter<MaterialData, ItemStickerBinding>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ItemStickerBinding>, item: MaterialData) {
        holder.binding.image.load(item.coverPicture)
        holder.itemView.setClickDebounced {
            ClickStickerEvent(item).postEvent()
        }
    }
}
