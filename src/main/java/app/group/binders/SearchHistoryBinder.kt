/*
 * Shows one search-history string as a rounded grey chip. Tapping it publishes that string on the
 * "searchGroupHistory" key of LiveDataBus for any observer of that key.
 */
package app.group.binders

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.content.res.ColorStateList
import ui.binding.BaseBindingAdapter
import app.format.dp2px
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.databinding.ItemSignGroupSearchHistoryBinding
import com.solnevik.schedule.im_lib.event.LiveDataBus
import t.ext.clickDebounced

class SearchHistoryBinder : BaseBindingAdapter<String, ItemSignGroupSearchHistoryBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemSignGroupSearchHistoryBinding>,
        item: String
    ) {
        holder.binding.run {
            textView.text = item
            // A fresh drawable is built on every bind, so recycled rows never share one background
            // instance.
            textView.background = GradientDrawable().apply {
                color = ColorStateList.valueOf(Color.parseColor("#F3F3F3"))
                // A 5dp radius, converted to pixels.
                cornerRadius = 5.dp2px().toFloat()
            }
            // The listener is replaced on each bind, so a recycled row publishes its current
            // string.
            textView.clickDebounced {
                LiveDataBus.get().with("searchGroupHistory").value = item
            }
        }
    }
}
