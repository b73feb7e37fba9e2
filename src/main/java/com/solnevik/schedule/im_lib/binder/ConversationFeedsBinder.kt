package com.solnevik.schedule.im_lib.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.utils.EaseCommonUtils
import com.hyphenate.easeui.utils.EaseSmileUtils
import com.dravevik.friend.FriendShipAndMasterManager
import com.solnevik.schedule.im_lib.bean.ScEMConversation
import com.solnevik.schedule.im_lib.databinding.ItemConversationFeedsBinderBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.drakeet.multitype.ItemViewBinder

/**
 * The unread badge uses item.unreadCount, not the conversation's own count, and a click passes the
 * conversation's last message.
 */
class ConversationFeedsBinder(val onFeedsClick:(EMMessage)->Unit) : ItemViewBinder<ScEMConversation, ConversationFeedsBinder.ViewHolder>() {

    inner class ViewHolder(val binding: ItemConversationFeedsBinderBinding) : RecyclerView.ViewHolder(binding.root)

    private fun bindData(holder: ViewHolder, item: ScEMConversation) {
        bindLastMessage(holder.binding.tvMsg, item)
        val strUnreadCount = if (item.unreadCount > 99) {
            "99+"
        } else item.unreadCount.toString()

        holder.binding.tvUnreadCount.text = strUnreadCount

        if (item.unreadCount == 0) {
            holder.binding.tvUnreadCount.visibility = View.INVISIBLE
        } else {
            holder.binding.tvUnreadCount.visibility = View.VISIBLE
        }

        holder.itemView.setOnClickListener {
            onFeedsClick.invoke(item.conversation.lastMessage)
        }
    }

    private fun bindLastMessage(tvMsg:TextView,item: ScEMConversation){
        // The text is updated only when the context is a LifecycleOwner, and the work is cancelled
        // when that lifecycle ends.
        val activity =  tvMsg.context as? LifecycleOwner
        activity?.lifecycleScope?.launch {
            // Digest building and nickname lookup run on Dispatchers.Default; the result is
            // assigned back on the scope's dispatcher.
            tvMsg.text = withContext(Dispatchers.Default){
                val lastMessage = item.conversation.lastMessage
                var userId : Any? = ""
                try {
                     userId = lastMessage.ext()["userId"]
                }catch (e:Exception){
                    // no last message or no ext data: keep the empty user id
                }
                val msg = if (lastMessage == null) "目前还没有新消息" else EaseSmileUtils.getSmiledText(
                    tvMsg.context,
                    EaseCommonUtils.getMessageDigest(lastMessage, tvMsg.context)
                )
                // The digest is read as "<name> <rest>": the part before the first space is
                // replaced by the looked-up nickname, e.g. "Ann hi" becomes the nickname followed
                // by " hi".
                val index = msg.indexOf(" ")
                // With no space, or a space at index 0, the digest is shown unchanged.
                if (index <= 0) return@withContext msg
                val nick = FriendShipAndMasterManager.getNickName(userId.toString(), msg.substring(0, index).toString())
                // Nicknames longer than 13 characters are cut to 13 plus "...", so a 20-character
                // name shows as 16 characters.
                val nickC = if (nick?.length ?: 0 > 13) "${nick?.substring(0, 13)}..." else nick
                return@withContext "$nickC${msg.substring(index, msg.length)}"
            }

        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ScEMConversation) {
        bindData(holder, item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ItemConversationFeedsBinderBinding.inflate(inflater, parent, false))
    }
}
