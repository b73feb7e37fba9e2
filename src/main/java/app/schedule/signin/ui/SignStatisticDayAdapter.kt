/*
 * Lists sign-in statistic entries for a day, each with a name, completion time and cover image.
 * The first row is drawn taller than the others: its height is 80 dp and its cover has a 25 dp top
 * margin. Every other row is 57 dp high with no cover margin.
 */
package app.schedule.signin.ui

import android.view.ViewGroup
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.SignStatisticResp
import com.solnevik.schedule.databinding.ItemSignStatisticDayBinding
import me.jessyan.autosize.utils.AutoSizeUtils
import app.format.ImageLoader
import ui.binding.BaseBindingAdapter

class SignStatisticDayAdapter : BaseBindingAdapter<SignStatisticResp, ItemSignStatisticDayBinding>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemSignStatisticDayBinding>,
        item: SignStatisticResp,
    ) {
        val binding = holder.binding
        binding.nameTv.text = item.name
        binding.completeTimeTv.text = item.time
        ImageLoader.loadImageNoPlaceholder(binding.coverImage, item.icon)

        // Both branches set every value they touch, so a recycled holder that moves between the
        // first and other positions is fully reset.
        if (holder.bindingAdapterPosition == 0) {
            binding.firstView.minHeight = 80
            val layoutParams = binding.firstView.layoutParams
            // The height is converted from dp to pixels through AutoSizeUtils, while minHeight
            // above gets the raw number.
            layoutParams.height = AutoSizeUtils.dp2px(binding.firstView.context, 80F)
            val coverParams = binding.coverImage.layoutParams as ViewGroup.MarginLayoutParams
            coverParams.setMargins(
                0,
                AutoSizeUtils.dp2px(binding.coverImage.context, 25F),
                0,
                0
            )
        } else {
            binding.firstView.minHeight = 57
            val layoutParams = binding.firstView.layoutParams
            layoutParams.height = AutoSizeUtils.dp2px(binding.firstView.context, 57F)
            val coverParams = binding.coverImage.layoutParams as ViewGroup.MarginLayoutParams
            coverParams.setMargins(0, 0, 0, 0)
        }
    }
}
