/*
 * Shows IM users as selectable rows whose check icon reflects membership in selectedUser, matched
 * by imId. The binder never changes that list; the click callback receives the user, and the icon
 * follows the list's contents the next time the row is bound.
 */
package com.solnevik.schedule.itembinders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.schedule.R
import com.solnevik.schedule.databinding.ItemSelectFriendBinderBinding
import com.solnevik.schedule.im_lib.database.ImUserInfoEntity
import com.dravevik.friend.FriendShipAndMasterManager
import app.format.ImageLoader
import com.drakeet.multitype.ItemViewBinder
import t.ext.setClickDebounced

/**
 * selectedUser is read at every bind, so the caller's list alone decides each row's checked state.
 */
class SelectFriendBinder(val selectedUser: List<ImUserInfoEntity>, val onItemClick: (ImUserInfoEntity) -> Unit) : ItemViewBinder<ImUserInfoEntity, SelectFriendBinder.ViewHolder>() {

    inner class ViewHolder(val binding: ItemSelectFriendBinderBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ItemSelectFriendBinderBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ImUserInfoEntity) {
        holder.binding.tvTitle.setFriendName(item.nickName, FriendShipAndMasterManager.getUserIdFromImId(item.imId))
        ImageLoader.loadAvatar(holder.binding.ivUserAvatar, item.avatar)
        // Any number of matches above zero counts as selected, and each bind scans the whole list.
        val selected = selectedUser.filter { it.imId == item.imId }
        if(selected.isEmpty()){
            holder.binding.ivCheck.setImageResource(R.drawable.ic_uncheck_color_d2d4df)
        }else{
            holder.binding.ivCheck.setImageResource(R.drawable.icon_complete)
        }
        holder.itemView.setClickDebounced {
            onItemClick(item)
        }
    }

}
