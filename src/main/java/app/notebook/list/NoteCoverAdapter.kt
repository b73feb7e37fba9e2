/*
 * Binds the custom-cover tile in the note cover list: non-VIP users see a VIP badge, and a
 * debounced tap either runs the `custom` callback for VIP users or logs a UI click and shows the
 * upgrade dialog. The payload overload hands empty payloads to the base class and, for any
 * non-empty payload, only refreshes the badge, leaving the click handler untouched.
 */
package app.notebook.list

import android.content.Context
import ui.binding.BaseBindingAdapter
import app.note.dialog.NoteCustomCoverItem
import app.push.EventLogger
import app.push.UserManager
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.note.NoteCover
import com.solnevik.schedule.databinding.ItemCustomNoteCoverLayoutBinding
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView

class NoteCoverAdapter(ctx: Context, val custom: () -> Unit) :
    BaseBindingAdapter<NoteCover, ItemCustomNoteCoverLayoutBinding>() {

    val context = ctx
    /**
     * One dialog instance is created with the adapter and reused for every tap on any tile.
     */
    private var dialog = NoteCustomCoverItem(ctx)

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemCustomNoteCoverLayoutBinding>,
        item: NoteCover
    ) {
        val binding = holder.binding
        val user = UserManager.instance.user
        if (user?.isVip == true) {
            binding.vipFlag.hideView()
        } else {
            binding.vipFlag.showView()
        }
        binding.container.setClickDebounced {
            // VIP status is read again at tap time rather than captured at bind, so a status
            // change after binding still picks the right branch.
            if (UserManager.instance.user?.isVip == true) {
                custom()
            } else {
                EventLogger.logUiClick("笔记升级VIP享DIY封面弹窗")
                dialog.show()
            }
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemCustomNoteCoverLayoutBinding>,
        item: NoteCover,
        payloads: List<Any>
    ) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, item, payloads)
        } else {
            val binding = holder.binding
            val user = UserManager.instance.user
            if (user?.isVip == true) {
                binding.vipFlag.hideView()
            } else {
                binding.vipFlag.showView()
            }
        }
    }
}
