package app.group.binders

import app.format.ImageLoader
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.group.GroupMemberResp
import com.solnevik.schedule.databinding.ItemAllGroupMemberBinding
import com.solnevik.schedule.im_lib.event.LiveDataBus
import t.ext.hideView
import t.ext.showView
import ui.binding.BaseBindingAdapter

/**
 * A row of the group's full member list. In delete mode each row has a check box; the checked
 * members are in selected, and "updateGroupNumber" tells whether any is checked.
 */
class AllGroupMemberBinder : BaseBindingAdapter<GroupMemberResp, ItemAllGroupMemberBinding>() {
    var isDeleteMode = false

    val selected = mutableListOf<GroupMemberResp>()

    override fun onBindViewHolder(holder: BindingViewHolder<ItemAllGroupMemberBinding>, item: GroupMemberResp) {
        val binding = holder.binding
        ImageLoader.loadAvatar(binding.headImage, item.headimgurl)
        binding.nameTv.setFriendName(item.nickname ?: "", item.userId.toString())
        binding.dayTv.text = "加入${item.joinDays ?: 0}天"
        binding.descTv.text = "已打卡${item.clockCurrentCount ?: 0}天"
        if (isDeleteMode) binding.checkBox.showView() else binding.checkBox.hideView()
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.checkBox.isChecked = selected.contains(item)
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) selected.add(item) else selected.remove(item)
            LiveDataBus.get().with("updateGroupNumber").value = selected.isNotEmpty()
        }
    }
}
