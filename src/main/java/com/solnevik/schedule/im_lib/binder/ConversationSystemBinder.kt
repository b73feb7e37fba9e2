/*
 * Binds the system-message conversation to its own row, filled as the new-friend row is: the last
 * message's digest with emoji drawn, then the unread badge; onBindViewHolder rewrites all of it on
 * each reuse of a holder.
 */
package com.solnevik.schedule.im_lib.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.hyphenate.easeui.utils.EaseCommonUtils
import com.hyphenate.easeui.utils.EaseSmileUtils
import com.solnevik.schedule.im_lib.bean.ScEMConversation
import com.solnevik.schedule.im_lib.databinding.ItemConversationSystemBinderBinding

/**
 * The system messages' row: the latest message's text
 * and the unread badge (99+ above 99); a tap goes to [onClick].
 */
class ConversationSystemBinder(val onClick: () -> Unit) :
    ItemViewBinder<ScEMConversation, ConversationSystemBinder.ViewHolder>() {

    inner class ViewHolder(val binding: ItemConversationSystemBinderBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(ItemConversationSystemBinderBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: ScEMConversation) {
        val context = holder.itemView.context
        val lastMessage = item.conversation.lastMessage
        /**
         * No last message leaves the text empty; otherwise the kit's one-line digest has its emoji
         * codes turned into images.
         */
        holder.binding.tvMsg.text = if (lastMessage == null) "" else
            EaseSmileUtils.getSmiledText(context, EaseCommonUtils.getMessageDigest(lastMessage, context))
        holder.binding.tvUnreadCount.text = if (item.unreadCount > 99) "99+" else item.unreadCount.toString()
        /**
         * A zero count hides the badge but keeps its space.
         */
        holder.binding.tvUnreadCount.visibility = if (item.unreadCount == 0) View.INVISIBLE else View.VISIBLE
        /**
         * The click ignores the item, so each tap only calls onClick.
         */
        holder.itemView.setOnClickListener { onClick() }
    }
}
