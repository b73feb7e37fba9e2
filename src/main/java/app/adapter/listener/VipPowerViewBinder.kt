/*
 * Binds each Items entry to a VIP perk row. Its name becomes the description text and is shown in
 * two font sizes when it holds a "|", and its img is loaded into the icon.
 */
package app.adapter.listener

import android.text.SpannableStringBuilder

import com.blankj.utilcode.util.SpanUtils
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.Items
import com.solnevik.schedule.databinding.ItemVipPowerBinding

import app.format.ImageLoader
import ui.binding.BaseBindingAdapter

class VipPowerViewBinder : BaseBindingAdapter<Items, ItemVipPowerBinding>() {
    override fun onBindViewHolder(holder: BindingViewHolder<ItemVipPowerBinding>, item: Items) {
        val source = item.name
        // Only names that contain "|" get styling, and a null or plain name is shown as it is.
        if (source?.contains("|") == true) {
            holder.binding.vipDesc.text = buildStyledTitle(item.name ?: "")
        } else {
            holder.binding.vipDesc.text = item.name
        }
        ImageLoader.loadAvatar(holder.binding.iconImage, item.img)
    }

    private fun buildStyledTitle(text: String): SpannableStringBuilder {
        // 检查是否包含分隔符
        if (!text.contains("|")) {
            return SpannableStringBuilder()
        }

        // Splits at the first "|": "Gold|2x speed" gives "Gold" at 13sp, then a line break, then
        // "2x speed" at 10sp.
        val mainText = text.substring(0, text.indexOf("|"))
        val subText = text.substring(text.indexOf("|") + 1, text.length)

        return SpanUtils().append(mainText)
            .setFontSize(13, true)
            .append("\n")
            .append(subText)
            .setFontSize(10, true)
            .create()
    }
}
