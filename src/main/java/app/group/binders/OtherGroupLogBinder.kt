/*
 * Binds a sign-log row like MineGroupLogBinder, but puts the nickname first and the coloured
 * progress after it. It likewise shortens nicknames over 8 characters to 8 plus "...".
 */
package app.group.binders

import android.graphics.Color
import com.blankj.utilcode.util.SpanUtils
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.group.SignGroupLogResp
import com.solnevik.schedule.databinding.ItemGroupOtherLogBinding

class OtherGroupLogBinder :
    SignLogBinder<ItemGroupOtherLogBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemGroupOtherLogBinding>,
        item: SignGroupLogResp
    ) {
        super.onBindViewHolder(holder, item)
        val binding = holder.binding
        if ((item.nickname?.length ?: 0) > 8) {
            // The cut is stored in the item, so a rebind sees 11 characters and produces the same
            // text again.
            item.nickname = item.nickname?.substring(0, 8)+"..."
        }
        if (!item.progress.isNullOrEmpty()) {
            SpanUtils.with(binding.nameText).append("${item.nickname ?: ""}").append(" ")
                .append("${item.progress ?: ""}").setForegroundColor(Color.parseColor("#6275CE"))
                .create()
        } else {
            binding.nameText.text = item.nickname
        }
    }
}
