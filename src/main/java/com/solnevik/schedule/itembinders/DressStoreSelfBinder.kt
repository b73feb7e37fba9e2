/*
 * Draws an owned-goods cell with a preview image and an "x" count label that shows only for counts
 * above 1. It picks a selected or normal background by whether goodsIdList holds the item id, and
 * a debounced tap passes the item to onItemClick.
 */
package com.solnevik.schedule.itembinders

import android.view.LayoutInflater
import android.view.ViewGroup
import app.format.ImageLoader
import com.drakeet.multitype.ItemViewBinder
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.GoodsBean
import com.solnevik.schedule.databinding.ItemStoreGoodsListSelfAdapterBinding
import t.ext.ViewUtils

class DressStoreSelfBinder(
    val goodsIdList: MutableList<Int>?,
    val onItemClick: (GoodsBean) -> Unit,
) : ItemViewBinder<GoodsBean, DressStoreSelfBinder.StoreGoodsHolder>() {

    override fun onBindViewHolder(holder: StoreGoodsHolder, item: GoodsBean) {
        ImageLoader.load(holder.binding.ivGoodsPic, item.preview.image)
        // The text is set even when the check below hides it, so num 3 yields "x3".
        holder.binding.tvNumber.text = "x" + item.num
        // A null goodsIdList compares unequal to true, so every cell gets the normal background.
        if (goodsIdList?.contains(item.id) == true) {
            holder.binding.ivGoodsPic.setBackgroundResource(R.drawable.shape_goods_list_self_bg_selected)
        } else
            holder.binding.ivGoodsPic.setBackgroundResource(R.drawable.shape_goods_list_self_bg_normal)

        // Counts above 1 show the label, while 1 or less take goneView.
        if (item.num > 1)
            ViewUtils.showView(holder.binding.tvNumber)
        else
            ViewUtils.goneView(holder.binding.tvNumber)

        // The listener is replaced on each bind, so it fires with the item now in this holder.
        ViewUtils.setClickDebounced(holder.itemView) {
            onItemClick(item)
        }
    }

    /**
     * The inflater argument is unused, and attachToRoot is false because the list attaches the
     * view.
     */
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ) = StoreGoodsHolder(
        ItemStoreGoodsListSelfAdapterBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
    )

    inner class StoreGoodsHolder(binding: ItemStoreGoodsListSelfAdapterBinding) :
        BindingViewHolder<ItemStoreGoodsListSelfAdapterBinding>(
            binding
        )
}
