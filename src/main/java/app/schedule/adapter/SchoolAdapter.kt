/*
 * Binds school or major search results and colors every occurrence of the current keyword in each
 * name. The caller sets keyword before results are drawn, and an empty or null keyword shows plain
 * names. If highlighting throws, the exception is logged with the name and keyword, and a fixed
 * fallback label is shown instead.
 */
package app.schedule.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.ViewGroup
import app.push.EventTracker
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.SchoolOrMajorResp
import com.solnevik.schedule.databinding.ItemSchoolsBinding
import me.jessyan.autosize.utils.AutoSizeUtils
import java.util.regex.Pattern
import t.ext.setDebouncedClickListener
import ui.binding.BaseBindingAdapter

class SchoolAdapter(val onItemClick: (SchoolOrMajorResp) -> Unit) : BaseBindingAdapter<SchoolOrMajorResp, ItemSchoolsBinding>() {
    var keyword: String? = ""

    override fun onBindViewHolder(holder: BindingViewHolder<ItemSchoolsBinding>, item: SchoolOrMajorResp) {
        val binding = holder.binding
        // Gravity and both margins are set on every bind, so each row gets the same fixed layout.
        binding.nameTv.gravity = Gravity.LEFT
        (binding.nameTv.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = AutoSizeUtils.dp2px(holder.itemView.context, 18f)
        (binding.layout.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = AutoSizeUtils.dp2px(holder.itemView.context, 20f)

        if (keyword.isNullOrEmpty()) {
            binding.nameTv.text = item.name
        } else {
            binding.nameTv.text = try {
                highlightKeyword(Color.parseColor("#6275CE"), item.name ?: "", keyword!!)
            } catch (e: Exception) {
                EventTracker.instance.logCustomException(e, "输入专业学籍错误" + (item.name ?: "")+"---"+keyword)
                "其他专业"
            }
        }
        holder.itemView.setDebouncedClickListener(block = { onItemClick(item) })
    }

    private fun highlightKeyword(color: Int, text: String, keywords: String): SpannableString {
        val s = SpannableString(text)
        // Pattern.quote makes the keyword match literally, so characters such as "(" or "+" are
        // not read as regex syntax; matching is case-sensitive.
        val pattern = Pattern.compile(Pattern.quote(keywords))
        val matcher = pattern.matcher(s)
        // find resumes after the end of each match, so matches never overlap. For example, keyword
        // "aa" in "aaa" colors only the first two characters.
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            val span = ForegroundColorSpan(color)
            s.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        }
        return s
    }
}
