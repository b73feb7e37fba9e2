/*
 * Binds a group member row by loading the avatar and setting the display name. A tap on the avatar
 * opens a profile screen, choosing the self or other variant by comparing the member id with the
 * current user's id.
 */
package app.group.binders

import com.solnevik.schedule.activities.UserInfoActivity
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.group.GroupMemberResp
import com.solnevik.schedule.databinding.ItemSignGroupMemberBinding
import ui.binding.BaseBindingAdapter
import app.push.EventLogger
import app.format.ImageLoader
import app.push.UserManager
import t.ext.clickDebounced

class GroupMemberBinder : BaseBindingAdapter<GroupMemberResp, ItemSignGroupMemberBinding>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemSignGroupMemberBinding>,
        item: GroupMemberResp
    ) {
        holder.binding.run {
            ImageLoader.loadAvatar(headImage,item.headimgurl)

            // A missing nickname becomes an empty string, and userId is passed in its string form.
            nameTv.setFriendName(item.nickname?:"",item.userId.toString())

            headImage.clickDebounced {
                EventLogger.logUiLaunch("个人主页","打卡组")
                // Both ids are nullable, so a null userId with no current user counts as equal and
                // opens the self page.
                if (item.userId == UserManager.getUser()?.id){
                    UserInfoActivity.startForSelf(it.context)
                }else{
                    // A null userId reaches this branch as -1.
                    UserInfoActivity.startForOther(it.context,item.userId?:-1)
                }
            }
        }

    }
}
