/*
 * Binds the category titles of the bag and keeps one selection across them. The selected flag
 * lives on each RoomBagParent and drives contentTv's selected state. A click on another title
 * hands its goods list to onParentSelected, moves the flag, and refreshes both rows with an
 * "update" payload.
 */
package app.room.bag

import android.view.ViewGroup
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.room.RoomBagGoods
import com.solnevik.schedule.beans.resp.room.RoomBagParent
import com.solnevik.schedule.databinding.ItemRoomBagTitleBinding
import me.jessyan.autosize.utils.AutoSizeUtils
import t.ext.ViewUtils
import ui.binding.BaseBindingAdapter

class GoodsTitleAdapter(val onParentSelected:(list:List<RoomBagGoods>)->Unit):
    BaseBindingAdapter<RoomBagParent,ItemRoomBagTitleBinding>() {

    //上一个选中的位置
    var selectedPosition:Int=0
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemRoomBagTitleBinding>,
        item: RoomBagParent
    ) {
        holder.binding.apply {
            contentTv.isSelected=item.select
            val params=rootLayout.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin=AutoSizeUtils.dp2px(rootLayout.context,10f)
            params.bottomMargin=AutoSizeUtils.dp2px(rootLayout.context,8f)
            if (holder.bindingAdapterPosition==0){
                params.marginStart=AutoSizeUtils.dp2px(rootLayout.context,20f)
            }else{
                params.marginStart=AutoSizeUtils.dp2px(rootLayout.context,16f)
            }
            contentTv.text=item.name
            ViewUtils.setClickDebounced(contentTv) {
                // Because selectedPosition starts at 0, the first title counts as selected, so a
                // click on position 0 does nothing until another title has been picked. A repeat
                // click on the current title is ignored too.
                if (selectedPosition!=holder.bindingAdapterPosition){
                    // A title with null data still becomes selected, but no list is passed on.
                    item.data?.let {
                        onParentSelected.invoke(it)
                    }
                    item.select=true
                    // The bounds check skips clearing the old row when its index is no longer in
                    // adapterItems, for example after the list is replaced with fewer titles.
                    if (selectedPosition>=0&&selectedPosition<=adapterItems.lastIndex){
                        (adapterItems[selectedPosition] as RoomBagParent).select=false
                        adapter.notifyItemChanged(selectedPosition, "update")
                    }
                    adapter.notifyItemChanged(holder.bindingAdapterPosition,"update")
                    selectedPosition=holder.bindingAdapterPosition
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemRoomBagTitleBinding>,
        item: RoomBagParent,
        payloads: List<Any>
    ) {
        super.onBindViewHolder(holder, item, payloads)
    }
}
