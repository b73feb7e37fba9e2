/*
 * Leaves the bound SignGroupLogResp unused, so every row it creates looks the same and shows only
 * what its layout defines.
 */
package app.group.binders

import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.group.SignGroupLogResp
import com.solnevik.schedule.databinding.ItemGroupLogBottomSpaceBinding
import ui.binding.BaseBindingAdapter

class GroupLogBottomSpaceAdapter :
    BaseBindingAdapter<SignGroupLogResp, ItemGroupLogBottomSpaceBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemGroupLogBottomSpaceBinding>,
        item: SignGroupLogResp,
    ) {
    }
}
