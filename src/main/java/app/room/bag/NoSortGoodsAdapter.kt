/*
 * Binds bag goods into display-only cells, with no click handling and no position-based margins.
 * Each bind shows a quantity badge for totals of two or more, styles the badge and the cell with
 * fresh drawables, and loads previewImage and the name.
 */
package app.room.bag

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import app.format.ImageLoader
import com.solnevik.schedule.App
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.room.RoomBagGoods
import com.solnevik.schedule.databinding.ItemRoomBagNoSortBinding
import me.jessyan.autosize.utils.AutoSizeUtils
import t.ext.ViewUtils
import ui.binding.BaseBindingAdapter

class NoSortGoodsAdapter:BaseBindingAdapter<RoomBagGoods, ItemRoomBagNoSortBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemRoomBagNoSortBinding>,
        item: RoomBagGoods
    ){

        holder.binding.apply {
            //数量显示控制
            val total=item.total?:1
            // Null is read as one; for example, a total of 1 or null hides the badge, and a total
            // of 5 shows "5".
            if (total>=2){
                totalNumberTv.text=item.total?.toString()
                ViewUtils.showView(totalNumberTv)
            }else{
                ViewUtils.hideView(totalNumberTv)
            }
            val backDrawable= GradientDrawable()
            backDrawable.setColor(Color.parseColor("#F1D693"))
            backDrawable.setStroke(AutoSizeUtils.dp2px(App.app,2f),Color.parseColor("#EBC872"))
            // Radii go in x/y pairs from top-left clockwise, so only the top-right and bottom-left
            // corners are rounded by 6dp.
            backDrawable.cornerRadii= floatArrayOf(0f,0f,
                AutoSizeUtils.dp2px(App.app,6f).toFloat(),
                AutoSizeUtils.dp2px(App.app,6f).toFloat(),
                0f,0f,
                AutoSizeUtils.dp2px(App.app,6f).toFloat(),
                AutoSizeUtils.dp2px(App.app,6f).toFloat()
            )
            totalNumberTv.background=backDrawable
            // Unlike the badge, the cell background has all four corners rounded at 6dp.
            val drawable = GradientDrawable()
            drawable.setColor(Color.WHITE)
            drawable.setStroke(AutoSizeUtils.dp2px(App.app,2f), Color.parseColor("#F1D693"))
            drawable.cornerRadius=AutoSizeUtils.dp2px(App.app,6f).toFloat()
            rootLayout.background=drawable
            ImageLoader.loadImageNoPlaceholder(image,item.previewImage)
            goodsNameTv.text=item.name
        }
    }

}
