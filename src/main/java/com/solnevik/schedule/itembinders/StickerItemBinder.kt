/*
 * Binds sticker material items to view-bound cells. Each cell shows the item's cover picture, and
 * a tap posts a ClickStickerEvent carrying that item.
 */
package com.solnevik.schedule.itembinders

import com.solnevik.schedule.base.BindingItemBinder
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.event.ClickStickerEvent
import com.solnevik.schedule.beans.resp.MaterialData
import com.solnevik.schedule.databinding.ItemStickerBinding
import com.solnevik.schedule.ktxs.load

import t.ext.singleClick

class StickerItemBinder : BindingItemBinder<MaterialData, ItemStickerBinding>() {
    override fun onBindViewHolder(holder: BindingViewHolder<ItemStickerBinding>, item: MaterialData) {
        val binding = holder.binding
        binding.image.load(item.coverPicture)

        // The handler is set again on every bind and captures the item being bound at that moment,
        // so the event carries the current item of a reused cell.
        holder.itemView.singleClick {
            ClickStickerEvent(item).postEvent()
        }
    }
}
