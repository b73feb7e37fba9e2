/*
 * Binds a MsgData row: the sender's avatar and name, an info line shaped by type, and either the
 * first media image or the post text in one slot. onBindViewHolder fills the sender fields, hands
 * the rest to bindItem, then attaches debounced click handlers that pass the current item to the
 * row and avatar callbacks.
 */
package com.solnevik.schedule.itembinders

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.format.loadImage
import com.solnevik.schedule.beans.resp.MsgData
import com.solnevik.schedule.databinding.ItemFeedsMsgBinderBinding
import com.drakeet.multitype.ItemViewBinder
import t.ext.hideView
import t.ext.invisibleView
import t.ext.setClickDebounced
import t.ext.showView

/**
 * The type argument picks how the info line is built; only 0, 1 and 2 set contentText and infoText, so
 * any other value leaves the text a recycled holder last showed.
 */
class FeedsMsgBinder(
    val type: Int,
    val onItemClick: (MsgData) -> Unit,
    val onHeadClick: (MsgData) -> Unit
) :
    ItemViewBinder<MsgData, FeedsMsgBinder.ViewHolder>() {
    inner class ViewHolder(val binding: ItemFeedsMsgBinderBinding) :
        RecyclerView.ViewHolder(binding.root)

    @SuppressLint("SetTextI18n")
    private fun bindItem(holder: ViewHolder, item: MsgData) {
        holder.binding.apply {
            postContentText.text = item.postContent
            when (type) {
                0 -> {
                    contentText.hideView()
                    // For types 0 and 2, subContent and createAt are joined by three tabs, so "A"
                    // and "B" give "A\t\t\tB". contentText is hidden but still gets text, with
                    // null content turned into an empty string.
                    infoText.text = item.subContent + "\t\t\t" + item.createAt
                    contentText.text = item.content ?: ""
                }
                1 -> {
                    contentText.showView()
                    infoText.text =
                        item.subContent + "\t\t" + item.createAt + "\t\tIP:" + if (item.ipAddress.isNullOrEmpty()) "未知" else {
                            item.ipAddress
                        }
                    // Unlike the other branches, content is assigned here without the empty-string
                    // fallback.
                    contentText.text = item.content
                }
                2 -> {
                    contentText.hideView()
                    infoText.text = item.subContent + "\t\t\t" + item.createAt
                    contentText.text = item.content ?: ""
                }
            }

            //图片
            if (item.medium.isNullOrEmpty()) {
                // With no media, the image is made invisible and the post text is shown. With
                // media, only medium[0].url is loaded and the text is made invisible, so the two
                // views swap in the same slot.
                picImage.invisibleView()
                postContentText.showView()
            } else {
                picImage.showView()
                postContentText.invisibleView()
                picImage.loadImage(item.medium[0].url)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MsgData) {
        holder.binding.avatarImage.loadImage(item.fromAvatar)
        holder.binding.nickText.setFriendName(item.fromNickname, item.fromUserId.toString(), true)
        bindItem(holder, item)
        // The listeners are replaced on every bind, so a recycled holder's lambdas capture the
        // item it now shows rather than an earlier one.
        holder.itemView.setClickDebounced {
            onItemClick(item)
        }
        holder.binding.avatarImage.setClickDebounced {
            onHeadClick(item)
        }
    }

    /**
     * attachToRoot is false because RecyclerView adds the inflated row to the parent itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            ItemFeedsMsgBinderBinding.inflate(
                inflater,
                parent, false
            )
        )
    }
}
