/*
 * Binds a board shortcut item on top of BoardMenuItemAdapter and picks one of two modes by whether
 * drag is set. With drag, a long press starts a drag and the option button removes entries.
 * Without it, the option button adds them. Both modes pass the chosen entry to click.
 */
package app.adapter.board

import app.push.ToastHelper
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.board.BackupResp
import com.solnevik.schedule.databinding.ItemBoardMenuChildLayoutBinding
import t.ext.gone
import t.ext.setClickDebounced
import t.ext.visible

class BoardMenuChildAdapter2(
    val click: ((BackupResp) -> Unit),
    val drag: ((BindingViewHolder<ItemBoardMenuChildLayoutBinding>) -> Unit)? = null
) :
    BoardMenuItemAdapter() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemBoardMenuChildLayoutBinding>,
        item: BackupResp
    ) {
        super.onBindViewHolder(holder, item)
        holder.binding.apply {
            // Returns true only when drag is set, so the long press is consumed only in drag mode.
            root.setOnLongClickListener {
                drag?.invoke(holder)
                drag != null
            }
            if (drag != null) {
                val status = item.deleteStatus
                // Only deleteStatus 1 shows the remove button; null or any other value hides it.
                if (status == null || status != 1) {
                    option.gone()
                } else {
                    optionImage.setImageResource(R.drawable.icon_remove_board)
                    option.visible()
                }

            } else {
                optionImage.setImageResource(R.drawable.icon_add_board)
                option.visible()
            }

            option.setClickDebounced {
                if (drag != null) {
                    // Removal is refused with a toast while the list holds a single entry.
                    if (adapterItems.size == 1) {
                        ToastHelper.show("至少保留一个快捷入口哦~")
                    } else {
                        click.invoke(item)
                    }
                } else {
                    click.invoke(item)
                }
            }
        }
    }
}
