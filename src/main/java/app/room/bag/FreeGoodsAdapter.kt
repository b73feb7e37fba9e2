/*
 * Binds free goods into image-only cells with no text or click handling. Each bind gives the image
 * container a white background with a 2dp stroke and 8dp corners, then loads the item's homeImage
 * without a placeholder.
 */
package app.room.bag

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import app.format.ImageLoader
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.room.RoomBagGoods
import com.solnevik.schedule.databinding.ItemFreeGoodsBinding
import me.jessyan.autosize.utils.AutoSizeUtils
import ui.binding.BaseBindingAdapter

class FreeGoodsAdapter:BaseBindingAdapter<RoomBagGoods,ItemFreeGoodsBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemFreeGoodsBinding>,
        item: RoomBagGoods
    ) {
        holder.binding.apply {
            // A fresh drawable is made per bind, so no two cells share one mutable background.
            val drawable = GradientDrawable()
            drawable.setStroke(AutoSizeUtils.dp2px(imageParentLayout.context,2f), Color.parseColor("#FFE39C"))
            drawable.cornerRadius=AutoSizeUtils.dp2px(imageParentLayout.context,8f).toFloat()
            drawable.setColor(Color.WHITE)
            imageParentLayout.background=drawable
            ImageLoader.loadImageNoPlaceholder(goodsImage,item.homeImage)
        }
    }

}
