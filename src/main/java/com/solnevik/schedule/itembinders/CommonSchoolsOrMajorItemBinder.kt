/*
 * Binds one school or major row: it left-aligns the name, highlights every literal occurrence of
 * the current search keyword in a fixed color, and passes the tapped item to the constructor's
 * callback.
 */
package com.solnevik.schedule.itembinders

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.ViewGroup
import com.solnevik.schedule.base.BindingItemBinder
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.SchoolOrMajorResp
import com.solnevik.schedule.databinding.ItemSchoolsBinding
import java.util.regex.Pattern
import me.jessyan.autosize.utils.AutoSizeUtils
import t.ext.singleClick

class CommonSchoolsOrMajorItemBinder(val function: (item: SchoolOrMajorResp) -> Unit) :
    BindingItemBinder<SchoolOrMajorResp, ItemSchoolsBinding>() {

    var keyText: String? = "" //搜索关键字，空则不搜索

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemSchoolsBinding>,
        item: SchoolOrMajorResp
    ) {
        holder.binding.apply {
            nameTv.gravity = Gravity.LEFT
            (nameTv.layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
                AutoSizeUtils.dp2px(holder.itemView.context, 18f)
            (layout.layoutParams as ViewGroup.MarginLayoutParams).leftMargin =
                AutoSizeUtils.dp2px(holder.itemView.context, 20f)
            // A null or empty keyText shows the plain name; when highlighting, a null name becomes
            // an empty string.
            if (!keyText.isNullOrEmpty()) {
                val text = matcherSearchText(
                    Color.parseColor("#6275CE"),
                    item.name ?: "",
                    keyText!!
                )
                nameTv.text = text
            } else {
                nameTv.text = item.name
            }
            holder.itemView.singleClick {
                function.invoke(item)
            }
        }
    }

    /**
     * 匹配关键词并高亮
     */
    private fun matcherSearchText(color: Int, text: String, keyword: String): SpannableString {
        val ss = SpannableString(text)
        // Pattern.quote makes the keyword match literally, so characters such as a dot or brackets
        // are not read as regex syntax; matching is case-sensitive.
        val pattern = Pattern.compile(Pattern.quote(keyword))
        val matcher = pattern.matcher(ss)
        // Each non-overlapping match gets its own span; for the text "Beijing Normal University"
        // and the keyword "Normal", the span covers indices 8 to 14.
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            ss.setSpan(
                ForegroundColorSpan(color),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return ss
    }
}
