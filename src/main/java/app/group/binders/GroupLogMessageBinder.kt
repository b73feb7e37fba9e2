/*
 * Binds a group log entry into one styled line, with the nickname in a fixed color and size
 * followed directly by the message text.
 */
package app.group.binders

import android.graphics.Color
import com.blankj.utilcode.util.SpanUtils
import ui.binding.BaseBindingAdapter
import app.format.dp2px
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.group.SignGroupLogResp
import com.solnevik.schedule.databinding.ItemGroupMessageBinding

class GroupLogMessageBinder : BaseBindingAdapter<SignGroupLogResp, ItemGroupMessageBinding>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemGroupMessageBinding>,
        item: SignGroupLogResp
    ) {
        holder.binding.run {
            // SpanUtils styles the most recent append, so only the nickname gets the color and the
            // 9dp (as pixels) size. A null nickname or text prints as "null".
            SpanUtils.with(messageText).append(item.nickname.toString()).setForegroundColor(Color.parseColor("#FF7C72")).setFontSize(9.dp2px()).append(item.text.toString()).create()
        }
    }
}
