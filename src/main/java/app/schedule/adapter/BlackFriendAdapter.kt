/*
 * Binds rows for blocked contacts, each showing the contact's avatar and nickname, a preview of
 * the last message in the IM conversation for that IM id, and opening the contact's profile on
 * tap. When the entity has no stored avatar, name and avatar come from an asynchronous
 * ImUserProvider lookup and are written into the holder when it answers. The profile id is parsed
 * out of the IM id, so a tap on a row whose id lacks three underscore-separated parts does
 * nothing.
 */
package app.schedule.adapter

import ui.binding.BaseBindingAdapter
import app.format.ImageLoader.loadAvatar
import app.push.EventLogger
import app.push.EventTracker
import com.hyphenate.easeui.utils.EaseCommonUtils
import com.hyphenate.easeui.utils.EaseSmileUtils
import com.solnevik.schedule.activities.UserInfoActivity
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.databinding.ItemBlackFriendsLayoutBinding
import com.solnevik.schedule.im_lib.IMHandleManager
import com.solnevik.schedule.im_lib.database.ImUserInfoEntity
import com.solnevik.schedule.im_lib.user.ImUserProvider
import t.ext.setClickDebounced

class BlackFriendAdapter : BaseBindingAdapter<ImUserInfoEntity, ItemBlackFriendsLayoutBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemBlackFriendsLayoutBinding>,
        item: ImUserInfoEntity
    ) {
        // A stored avatar is taken to mean the nickname is present too; only an empty avatar
        // triggers the lookup.
        if (item.avatar.isNotEmpty()) {
            loadAvatar(holder.binding.headImage, item.avatar)
            holder.binding.friendsNameText.text = item.nickName
        } else {
            ImUserProvider.getImUserInfo(item.imId) {
                loadAvatar(holder.binding.headImage, it.avatar)
                holder.binding.friendsNameText.text = it.nickName
            }
        }
        val conversation =
            IMHandleManager.instance.chatManager.getConversation(item.imId)
        // No conversation, or one without messages, gets an empty preview so a recycled row
        // doesn't keep another contact's text.
        if (conversation != null && (conversation.lastMessage != null)) {
            val message = conversation.lastMessage
            holder.binding.descText.text = EaseSmileUtils.getSmiledText(
                holder.itemView.context,
                EaseCommonUtils.getMessageDigest(message, holder.itemView.context)
            )
        } else {
            holder.binding.descText.text = ""
        }
        holder.itemView.setClickDebounced {
            // The user id is the third "_"-separated part of the IM id.
            if (item.imId.isNotEmpty() && item.imId.contains("_")) {
                val list = item.imId.split("_")
                // "a_b_123" splits into three parts and opens profile 123; "a_123" or "a_b_c_123"
                // are ignored. The third part goes through toInt, so it must be numeric.
                if (list.size == 3) {
                    val otherId = list[2]
                    // Tracking events are sent only when the profile is about to open.
                    EventTracker.instance.reportZxsTaHome("黑名单")
                    EventLogger.instance.logUiLaunch("个人主页", "纸条聊天页")
                    UserInfoActivity.startForOther(
                        holder.itemView.context,
                        otherId.toInt()
                    )
                }
            }
        }
    }
}
