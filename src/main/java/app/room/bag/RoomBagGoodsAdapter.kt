/*
 * Binds each room-bag goods entry into a free-goods row. On every bind it shows the corner flag
 * view, loads the item's tag image into it and loads the home image into the goods picture, both
 * without placeholders.
 */
package app.room.bag

import app.format.ImageLoader
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.room.RoomBagGoods
import com.solnevik.schedule.databinding.ItemVipFreeGoodsBinding
import t.ext.visible
import ui.binding.BaseBindingAdapter

class RoomBagGoodsAdapter : BaseBindingAdapter<RoomBagGoods, ItemVipFreeGoodsBinding>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemVipFreeGoodsBinding>,
        item: RoomBagGoods
    ) {
        with(holder.binding) {
            // The flag is made visible on every bind, whatever the item's tag holds.
            vipFreeFlag.visible()
            ImageLoader.loadImageNoPlaceholder(vipFreeFlag, item.tag)
            ImageLoader.loadImageNoPlaceholder(goodsImage, item.homeImage)
        }
    }
}
