/*
 * Binds conversation rows in a MultiType list. Each row shows the last message's time and digest,
 * an unread badge, and the peer's avatar and name, which are fetched asynchronously. The title
 * view's tag holds the conversation id, so a late user-info callback only updates the row if it
 * still shows that conversation. Clicks and long clicks go to the constructor lambdas, and a long
 * click also passes the holder's current adapter position.
 */
package com.solnevik.schedule.im_lib.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hyphenate.chat.EMConversation
import com.hyphenate.easeui.utils.EaseCommonUtils
import com.hyphenate.easeui.utils.EaseSmileUtils
import com.dravevik.friend.FriendShipAndMasterManager
import com.solnevik.schedule.im_lib.bean.ScEMConversation
import com.solnevik.schedule.im_lib.databinding.ItemConversationBinderBinding
import com.hyphenate.easeui.utils.EaseDateUtils
import com.solnevik.schedule.im_lib.load
import com.solnevik.schedule.im_lib.user.ImUserProvider
import java.util.Date
import com.drakeet.multitype.ItemViewBinder

class ConversationBinder(val onItemClick: (EMConversation) -> Unit, val onLongClick: (EMConversation, position:Int) -> Unit) : ItemViewBinder<ScEMConversation, ConversationBinder.ViewHolder>() {

    inner class ViewHolder(val binding: ItemConversationBinderBinding) : RecyclerView.ViewHolder(binding.root)

    private fun bindData(holder: ViewHolder, item: ScEMConversation) {
        /**
         * The tag is set before the lookup starts, so the callback can compare against it even if
         * the holder has been recycled by then.
         */
        holder.binding.tvTitle.tag = item.conversation.conversationId()
        /**
         * Inside this lambda, item is the looked-up user info, and it hides the row item.
         */
        ImUserProvider.getImUserInfo(item.conversation.conversationId()) {
            item ->
            // The holder may have been rebound to another conversation meanwhile
            if (holder.binding.tvTitle?.tag as? String == item.imId) {
                holder.binding.ivUserAvatar.load(item.avatar)
                holder.binding.tvTitle.setFriendName(
                        item.nickName,
                        FriendShipAndMasterManager.getUserIdFromImId(item.imId),
                        true
                )
            }
        }
        /**
         * With no last message, both texts are cleared so a recycled row does not show stale text.
         */
        if (item.conversation != null && item.conversation.lastMessage != null) {
            val lastMessage = item.conversation.lastMessage
            holder.binding.tvTime.text = EaseDateUtils.getTimestampString(
                    holder.itemView.context,
                    Date(lastMessage.msgTime)
            )
            holder.binding.tvMsg.text = EaseSmileUtils.getSmiledText(
                    holder.itemView.context,
                    EaseCommonUtils.getMessageDigest(lastMessage, holder.itemView.context)
            )
        } else {
            holder.binding.tvTime.text = ""
            holder.binding.tvMsg.text = ""
        }

        /**
         * The badge reads the SDK's unread count, not the wrapper's unreadCount, and caps it: 150
         * shows as 99+, while 42 shows as 42.
         */
        val strUnreadCount = if (item.conversation.unreadMsgCount > 99) {
            "99+"
        } else item.conversation.unreadMsgCount.toString()

        holder.binding.tvUnreadCount.text = strUnreadCount

        /**
         * INVISIBLE keeps the badge's space, so the row layout does not shift when the count
         * reaches zero.
         */
        if (item.conversation.unreadMsgCount == 0) {
            holder.binding.tvUnreadCount.visibility = View.INVISIBLE
        } else {
            holder.binding.tvUnreadCount.visibility = View.VISIBLE
        }
        holder.itemView.setOnClickListener {
            onItemClick.invoke(item.conversation)
        }

        holder.itemView.setOnLongClickListener {
            // The position is read at press time, so it reflects moves since binding, and it can
            // be NO_POSITION if the row was removed.
            onLongClick.invoke(item.conversation,holder.bindingAdapterPosition)
            // Returning true consumes the long press, so no ordinary click follows it.
            true
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ScEMConversation) {
        bindData(holder, item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ItemConversationBinderBinding.inflate(inflater, parent, false))
    }
}
