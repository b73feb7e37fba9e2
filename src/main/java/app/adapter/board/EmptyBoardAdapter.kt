/*
 * Supplies rows for board entries whose layout carries no per-item data, so binding does nothing.
 */
package app.adapter.board

import ui.binding.BaseBindingAdapter
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.board.BackupResp
import com.solnevik.schedule.databinding.ItemBoardManageEmptyLayoutBinding

class EmptyBoardAdapter  : BaseBindingAdapter<BackupResp, ItemBoardManageEmptyLayoutBinding>() {
    /**
     * The item is ignored; every row looks the same as the static layout.
     */
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemBoardManageEmptyLayoutBinding>,
        item: BackupResp
    ) {

    }
}
