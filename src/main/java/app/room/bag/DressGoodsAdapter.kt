/*
 * Binds owned dress goods into bag list cells. Each bind restyles the cell, shows a quantity badge
 * when more than one is held, and loads the preview image. A click turns the bound RoomBagGoods
 * into a fresh DressBean and hands it to onDressClick, so the adapter keeps no selection or
 * placement state of its own.
 */
package app.room.bag

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import app.format.ImageLoader
import com.solnevik.schedule.App
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.room.DressBean
import com.solnevik.schedule.beans.resp.room.RoomBagGoods
import com.solnevik.schedule.databinding.ItemRoomBagGoodsBinding
import me.jessyan.autosize.utils.AutoSizeUtils
import t.ext.ViewUtils
import ui.binding.BaseBindingAdapter

class DressGoodsAdapter(val onDressClick:(dress:DressBean)->Unit):BaseBindingAdapter<RoomBagGoods,ItemRoomBagGoodsBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemRoomBagGoodsBinding>,
        item: RoomBagGoods
    ){
        holder.binding.apply {
            // The cast requires the root's parent to supply margin layout params; plain
            // LayoutParams would throw ClassCastException here.
            val params=rootLayout.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin=AutoSizeUtils.dp2px(holder.binding.rootLayout.context,17f)
            // Only the first cell gets a 20dp start margin and the rest get 16dp. Both branches
            // are needed because a recycled holder keeps the margin set for its previous position.
            if (holder.bindingAdapterPosition==0){
                params.marginStart=AutoSizeUtils.dp2px(holder.binding.rootLayout.context,20f)
            }else{
                params.marginStart=AutoSizeUtils.dp2px(holder.binding.rootLayout.context,16f)
            }
            val drawable = GradientDrawable()
            drawable.setStroke(AutoSizeUtils.dp2px(imageLayout.context,2f), Color.parseColor("#FFE39C"))
            drawable.setColor(Color.WHITE)
            drawable.cornerRadius=AutoSizeUtils.dp2px(imageLayout.context,8f).toFloat()
            imageLayout.background=drawable
            //数量显示控制
            val total=item.total?:1
            // A null total counts as one, so the badge is hidden for null, 0 or 1 and shown for 2
            // or more; for example, total 3 shows "3".
            if (total>=2){
                totalNumberTv.text=item.total?.toString()
                ViewUtils.showView(totalNumberTv)
            }else{
                ViewUtils.hideView(totalNumberTv)
            }
            val backDrawable= GradientDrawable()
            backDrawable.setColor(Color.parseColor("#F1D693"))
            backDrawable.setStroke(AutoSizeUtils.dp2px(App.app,2f),Color.parseColor("#EBC872"))
            // Radii come in x/y pairs from top-left clockwise, so only the top-right and
            // bottom-left corners are rounded by 6dp.
            backDrawable.cornerRadii= floatArrayOf(0f,0f,
                AutoSizeUtils.dp2px(App.app,6f).toFloat(),
                AutoSizeUtils.dp2px(App.app,6f).toFloat(),
                0f,0f,
                AutoSizeUtils.dp2px(App.app,6f).toFloat(),
                AutoSizeUtils.dp2px(App.app,6f).toFloat()
            )
            totalNumberTv.background=backDrawable
            ImageLoader.loadImageNoPlaceholder(img,item.previewImage)
            goodsNameTv.text=item.name
            ViewUtils.setClickDebounced(rootLayout) {
                // A new bean is built per click. Nullable numbers fall back to 0 (0f for x and y),
                // so an item with no position yields a bean at 0,0; the other fields are copied as
                // they are, and homeImage is passed on although the cell shows previewImage.
                val dressBean=DressBean()
                dressBean.categoryId=item.categoryId?:0
                dressBean.id=item.id
                dressBean.x=item.x?:0f
                dressBean.y=item.y?:0f
                dressBean.name=item.name
                dressBean.homeImage=item.homeImage
                dressBean.homeImageWidth=item.homeImageWidth?:0
                dressBean.homeImageHigh=item.homeImageHigh?:0
                dressBean.z=item.z?:0
                dressBean.zSort=item.zSort?:0
                dressBean.isRemove=item.isRemove
                dressBean.isMove=item.isMove
                dressBean.placeAttribute=item.placeAttribute
                onDressClick.invoke(dressBean)
            }
        }
    }

}
