/*
 * Styles each string as a plain grey tag, with vertical padding, the none background and 13sp grey
 * text.
 */
package app.partner.adapter

import android.graphics.Color
import android.util.TypedValue
import androidx.core.content.ContextCompat
import ui.binding.BaseBindingAdapter
import app.format.DimenUtils
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.databinding.IncludeTagsBinding

class TagBinder : BaseBindingAdapter<String, IncludeTagsBinding>() {
    override fun onBindViewHolder(holder: BindingViewHolder<IncludeTagsBinding>, item: String) {
        holder.binding.run {
            // Every property is reassigned on each bind rather than left from the layout, so all
            // tags look the same.
            tagTv2.setPadding(0, DimenUtils.dp(2), 0, DimenUtils.dp(2))
            tagTv2.background = ContextCompat.getDrawable(App.instance, R.drawable.none)
            tagTv2.text = item
            tagTv2.setTextColor(Color.parseColor("#949595"))
            tagTv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
        }
    }
}
