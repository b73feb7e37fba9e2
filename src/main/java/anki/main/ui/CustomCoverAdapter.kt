/*
 * Draws each custom cover slot as a white tile with 6dp rounded corners and a 2dp outline, and a
 * debounced tap calls the custom callback.
 */
package anki.main.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import app.format.DimenUtils
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.anki.PackageCoverResp
import com.solnevik.schedule.databinding.ItemCustomPackageCoverLayoutBinding
import t.ext.setClickDebounced
import ui.binding.BaseBindingAdapter

class CustomCoverAdapter(val custom: () -> Unit) :
    BaseBindingAdapter<PackageCoverResp, ItemCustomPackageCoverLayoutBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemCustomPackageCoverLayoutBinding>,
        item: PackageCoverResp
    ) {
        // The callback takes no arguments, so every tile triggers the same action regardless of
        // its position.
        holder.binding.rootLayout.setClickDebounced {
            custom()
        }

        holder.binding.rootLayout.background = GradientDrawable().also {
            it.setColor(ColorStateList.valueOf(Color.WHITE))
            it.cornerRadius = DimenUtils.dp2px(6).toFloat()
            it.setStroke(DimenUtils.dp2px(2), Color.parseColor("#EAEEFC"))
        }
    }
}
