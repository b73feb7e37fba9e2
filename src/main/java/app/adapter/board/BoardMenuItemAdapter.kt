/*
 * Binds a board menu entry's image and name; BoardMenuChildAdapter overrides onBindViewHolder and
 * calls this first.
 */
package app.adapter.board

import ui.binding.BaseBindingAdapter
import app.format.ImageLoader
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.board.BackupResp
import com.solnevik.schedule.databinding.ItemBoardMenuChildLayoutBinding

/**
 * Left open so subclasses can reuse this binding and add behaviour.
 */
open class BoardMenuItemAdapter : BaseBindingAdapter<BackupResp, ItemBoardMenuChildLayoutBinding>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemBoardMenuChildLayoutBinding>,
        item: BackupResp
    ) {
        holder.binding.apply {
            ImageLoader.loadImageNoPlaceholder(this.iconImage, item.image)
            this.descTv.text = item.name
        }
    }
}
