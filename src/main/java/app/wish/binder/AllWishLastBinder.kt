/*
 * Binds the last row of the wish list, but onBindViewHolder reads nothing from the item, so every
 * such row shows only its layout's own content.
 */
package app.wish.binder

import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.AllWishResp
import com.solnevik.schedule.databinding.ItemWishLastBinding
import ui.binding.BaseBindingAdapter

class AllWishLastBinder :
    BaseBindingAdapter<AllWishResp, ItemWishLastBinding>() {


    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemWishLastBinding>,
        item: AllWishResp
    ) {

    }

}
