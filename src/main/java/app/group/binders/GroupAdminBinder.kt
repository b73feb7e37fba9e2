/*
 * Binds one action cell whose label is fixed and whose tap opens the member list for groupId; the
 * bound member item's data is never read.
 */
package app.group.binders

import androidx.fragment.app.FragmentActivity
import com.solnevik.schedule.activities.signInPark.SignGroupAllMemberActivity
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.group.GroupMemberResp
import com.solnevik.schedule.databinding.ItemSignGroupDeleteBinding
import t.ext.setClickDebounced
import ui.binding.BaseBindingAdapter

/**
 * The remove-members cell after the group's members: it opens the member list in delete mode.
 */
class GroupAdminBinder(val activity: FragmentActivity, private val groupId: Int) :
    BaseBindingAdapter<GroupMemberResp, ItemSignGroupDeleteBinding>() {
    /**
     * The item is ignored, so whatever entry is bound here draws the same cell.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<ItemSignGroupDeleteBinding>, item: GroupMemberResp) {
        holder.binding.nameTv.text = "删除"
        holder.binding.root.setClickDebounced {
            // The third argument, true, opens the list in delete mode.
            SignGroupAllMemberActivity.start(activity, groupId, true)
        }
    }
}
