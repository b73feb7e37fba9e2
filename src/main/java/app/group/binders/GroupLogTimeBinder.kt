/*
 * Binds a group log entry as a time row, showing only its timeStr.
 */
package app.group.binders

import ui.binding.BaseBindingAdapter
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.group.SignGroupLogResp
import com.solnevik.schedule.databinding.ItemGroupTimeBinding

class GroupLogTimeBinder : BaseBindingAdapter<SignGroupLogResp, ItemGroupTimeBinding>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemGroupTimeBinding>,
        item: SignGroupLogResp
    ) {
        holder.binding.run {
            // A null timeStr leaves the row showing empty text.
            timeText.text = item.timeStr
        }
    }
}
