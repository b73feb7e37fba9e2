/*
 * Draws the owner's avatar and name from groupDetail, the same for any item bound, and opens the
 * owner's profile when the avatar is tapped. It picks the self or other-user screen by comparing
 * ids.
 */
package app.group.binders

import androidx.fragment.app.FragmentActivity
import app.format.ImageLoader
import app.push.UserManager
import com.solnevik.schedule.activities.UserInfoActivity
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.group.GroupMemberResp
import com.solnevik.schedule.beans.resp.group.SignGroupDetailResp
import com.solnevik.schedule.databinding.ItemSignGroupAdminBinding
import t.ext.setClickDebounced
import ui.binding.BaseBindingAdapter

/**
 * The group owner's cell, drawn from the group detail rather than from the member row.
 */
class GroupOwnerBinder(val activity: FragmentActivity, private val groupDetail: SignGroupDetailResp?) :
    BaseBindingAdapter<GroupMemberResp, ItemSignGroupAdminBinding>() {
    override fun onBindViewHolder(holder: BindingViewHolder<ItemSignGroupAdminBinding>, item: GroupMemberResp) {
        // -1 is used when groupDetail is null, and the name view then gets an empty nickname with
        // the id "-1".
        val ownerId = groupDetail?.userId ?: -1
        ImageLoader.loadAvatar(holder.binding.headImage, groupDetail?.headimgurl)
        holder.binding.nameTv.setFriendName(groupDetail?.nickname ?: "", ownerId.toString())
        holder.binding.headImage.setClickDebounced {
            // When getUser() is null the comparison is false, so the other-user screen opens.
            if (ownerId == UserManager.getUser()?.id) {
                UserInfoActivity.startForSelf(activity)
            } else {
                UserInfoActivity.startForOther(activity, ownerId)
            }
        }
    }
}
