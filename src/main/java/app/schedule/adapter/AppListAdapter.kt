/*
 * Binds app entries into checkable list rows: each row shows the app name with every occurrence of
 * `keyword` coloured, the icon with rounded corners, and a checkbox mirroring the item's `checked`
 * flag. `keyword` is read on each bind, so rows must be rebound after it changes for the highlight
 * to update. A tap flips the item's flag and the checkbox together, so the selection is kept in
 * the items rather than in the views.
 */
package app.schedule.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import ui.binding.BaseBindingAdapter
import app.format.ImageLoader
import com.solnevik.schedule.App
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.item.AppInfoItem
import com.solnevik.schedule.databinding.ItemAppListBinding
import t.ext.setClickDebounced
import me.jessyan.autosize.utils.AutoSizeUtils
import java.util.regex.Matcher
import java.util.regex.Pattern

class AppListAdapter : BaseBindingAdapter<AppInfoItem, ItemAppListBinding>() {
    /**
     * Empty means no highlighting; any other value is matched as plain, case-sensitive text.
     */
    var keyword: String = ""

    // Colours every literal occurrence of the keyword in the text.
    private fun highlightKeyword(
        color: Int,
        text: String,
        keyword: String
    ): SpannableString {
        val spannableString = SpannableString(text)
        // Pattern.quote makes regex characters literal, so "a.b" matches only "a.b", not "axb".
        // Matches don't overlap: keyword "aa" in "aaa" colours only the first two characters.
        val pattern = Pattern.compile(Pattern.quote(keyword))
        val matcher: Matcher = pattern.matcher(spannableString)

        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            spannableString.setSpan(
                ForegroundColorSpan(color),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemAppListBinding>,
        item: AppInfoItem
    ) {
        val baseBinding = holder.binding
        // With a keyword set, a null app name becomes an empty span with nothing coloured.
        if (keyword.isNotEmpty()) {
            val spannableString = highlightKeyword(
                Color.parseColor("#6275CE"),
                item.appName ?: "",
                keyword
            )
            baseBinding.appNameText.text = spannableString
        } else {
            baseBinding.appNameText.text = item.appName
        }
        // Rows without an icon skip loading, and the image view is not reset here.
        item.appIcon?.apply {
            // 8dp converted to pixels for the current screen density.
            val topLeftRightRadius = AutoSizeUtils.dp2px(App.instance, 8f)
            ImageLoader.loadDrawable(baseBinding.appIcon, drawable = this, radius = topLeftRightRadius)
        }
        // Set on every bind so a recycled row shows this item's state, not the previous item's.
        baseBinding.checkedBox.isChecked = item.checked
        baseBinding.itemLayout.setClickDebounced {
            // Flips the view's current state; the view and item.checked stay equal because both
            // are set together here and on bind.
            item.checked = !baseBinding.checkedBox.isChecked
            baseBinding.checkedBox.isChecked = item.checked
        }
    }
}
