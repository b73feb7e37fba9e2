/*
 * Binds a sign-log row whose name text shows a coloured progress label followed by the nickname,
 * after the shared SignLogBinder binding. Nicknames longer than 8 characters are cut to their
 * first 8 plus "...".
 */
package app.group.binders

import android.graphics.Color
import com.blankj.utilcode.util.SpanUtils
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.group.SignGroupLogResp
import com.solnevik.schedule.databinding.ItemGroupMineLogBinding

class MineGroupLogBinder :
    SignLogBinder<ItemGroupMineLogBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemGroupMineLogBinding>,
        item: SignGroupLogResp
    ) {
        super.onBindViewHolder(holder, item)
        val binding = holder.binding
        // The cut is written back into the item: a 10-character name becomes 11 characters, and a
        // rebind cuts those 11 back to the same string.
        if ((item.nickname?.length ?: 0) > 8) {
            item.nickname = item.nickname?.substring(0, 8) + "..."
        }
        // Progress comes first here, coloured, then a space and the plain nickname; without
        // progress only the nickname is shown.
        if (!item.progress.isNullOrEmpty()) {
            SpanUtils.with(binding.nameText)
                .append("${item.progress ?: ""}").setForegroundColor(Color.parseColor("#6275CE"))
                .append(" ").append("${item.nickname ?: ""}").create()
        } else {
            binding.nameText.text = item.nickname
        }

    }
}
