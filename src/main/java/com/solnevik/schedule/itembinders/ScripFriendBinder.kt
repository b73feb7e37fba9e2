/*
 * Binds an IM user to a friend row with a name and an avatar, and passes the user to onItemClick
 * when the row is clicked. The name is set from the nickname together with a user id derived from
 * the entity's imId.
 */
package com.solnevik.schedule.itembinders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.schedule.databinding.ItemScripFriendBinderBinding
import com.solnevik.schedule.im_lib.database.ImUserInfoEntity
import com.dravevik.friend.FriendShipAndMasterManager
import app.format.ImageLoader
import com.drakeet.multitype.ItemViewBinder
import t.ext.setClickDebounced

class ScripFriendBinder(val onItemClick: (ImUserInfoEntity) -> Unit) : ItemViewBinder<ImUserInfoEntity, ScripFriendBinder.ViewHolder>() {

    inner class ViewHolder(val binding: ItemScripFriendBinderBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ItemScripFriendBinderBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ImUserInfoEntity) {
        holder.binding.tvTitle.setFriendName(item.nickName, FriendShipAndMasterManager.getUserIdFromImId(item.imId),true)
        ImageLoader.loadAvatar(holder.binding.ivUserAvatar, item.avatar)
        // The listener is set again on every bind so that it captures the item now shown in this
        // recycled row.
        holder.itemView.setClickDebounced {
            onItemClick(item)
        }
    }

}
