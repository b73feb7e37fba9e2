/*
 * Binds store goods cells showing the image, name, a tag flag, the sale price and a currency icon,
 * and passes the clicked RoomBagGoods unchanged to onItemClick. Whether the tag flag shows depends
 * on the item's attribute and on the shared free-goods config read from RoomConfigHelper.
 */
package app.room.bag

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import app.format.ImageLoader
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.room.RoomBagGoods
import com.solnevik.schedule.databinding.ItemRoomStoreGoodsBinding
import app.room.guide.media.RoomConfigHelper
import me.jessyan.autosize.utils.AutoSizeUtils
import t.ext.ViewUtils
import ui.binding.BaseBindingAdapter

class StoreGoodsAdapter(val onItemClick:(goods:RoomBagGoods)->Unit):BaseBindingAdapter<RoomBagGoods,ItemRoomStoreGoodsBinding>() {


    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemRoomStoreGoodsBinding>,
        item: RoomBagGoods
    ) {
        holder.binding.apply {
            // The listener captures the item of this bind, so after rebinding a recycled holder
            // reports the item it was last bound to.
            ViewUtils.setClickDebounced(rootLayout) {
                onItemClick.invoke(item)
            }
            val drawable = GradientDrawable()
            drawable.setColor(Color.WHITE)
            drawable.setStroke(AutoSizeUtils.dp2px(rootLayout.context,2f), Color.parseColor("#F1D693"))
            drawable.cornerRadius=AutoSizeUtils.dp2px(rootLayout.context,6f).toFloat()
            rootLayout.background=drawable
            ImageLoader.loadImageNoPlaceholder(goodsImage,item.previewImage)
            goodsNameTv.text=item.name
            // Attribute 1 hides the flag only when a free-goods config exists and hasGetAllGoods()
            // is true. Attribute 4, and every other value, shows the flag and loads item.tag; for
            // example, attribute 1 with no config still shows it.
            if (item.attribute==1||item.attribute==4){
                val config=RoomConfigHelper.freeGoods
                if (config!=null&&config.hasGetAllGoods()&& item.attribute==1){
                    ViewUtils.hideView(goodsFlagImage)
                }else{
                    ViewUtils.showView(goodsFlagImage)
                    ImageLoader.loadImageNoPlaceholder(goodsFlagImage,item.tag)
                }
            }else{
                ViewUtils.showView(goodsFlagImage)
                ImageLoader.loadImageNoPlaceholder(goodsFlagImage,item.tag)
            }
            payNumberTv.text=item.salePrice.toString()
            // payType 1 shows the diamond icon; any other value shows the score coin icon.
            if (item.payType==1){
                payTypeImage.setImageResource(R.drawable.icon_zoom_diamond)
            }else{
                payTypeImage.setImageResource(R.drawable.ic_mine_score_coin)
            }
        }
    }

}
