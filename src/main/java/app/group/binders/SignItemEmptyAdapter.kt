/*
 * Leaves the bound SignItemResp unused, so each row shows only the static content of its
 * empty-item layout, whatever the item.
 */
package app.group.binders

import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.group.SignItemResp
import com.solnevik.schedule.databinding.ItemEmptyBinding
import ui.binding.BaseBindingAdapter

class SignItemEmptyAdapter : BaseBindingAdapter<SignItemResp, ItemEmptyBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemEmptyBinding>,
        item: SignItemResp,
    ) {
    }
}
