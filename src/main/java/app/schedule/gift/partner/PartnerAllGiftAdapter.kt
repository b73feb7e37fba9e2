/*
 * Binds each gift-group row by rebuilding its horizontal strip of gift cells from scratch. Each
 * gift gets a freshly inflated cell showing its icon, title and "x" plus count, added at a fixed
 * 56dp width. The spacing between cells is computed on the first bind and shared by later rows.
 */
package app.schedule.gift.partner

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.partner.PartnerGiftGroup
import com.solnevik.schedule.databinding.ItemUserAllGiftLayoutBinding
import com.solnevik.schedule.databinding.ItemUserGiftLayoutBinding
import app.format.DimenUtils
import app.format.ImageLoader
import com.blankj.utilcode.util.ScreenUtils
import ui.binding.BaseBindingAdapter

class PartnerAllGiftAdapter(val ctx: Context) :
    BaseBindingAdapter<PartnerGiftGroup, ItemUserAllGiftLayoutBinding>() {

    var gapWidth = 0 //礼物左间距

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemUserAllGiftLayoutBinding>,
        item: PartnerGiftGroup
    ) {
        // Zero marks the gap as not yet computed; for example, with 732px of fixed width on a
        // 1080px screen, the gap is 348 / 3 = 116px.
        if (gapWidth == 0) {
            // 屏幕宽度减去固定占用宽度后三等分作为间距
            gapWidth = (ScreenUtils.getScreenWidth() - DimenUtils.dp2px(366)) / 3
        }

        var binding = holder.binding
        // Rows are recycled, so without clearing, a reused row would keep the previous group's
        // cells.
        binding.contentLayout.removeAllViews()
        for ((index, gift) in item.gift.withIndex()) {
            // The cell is not attached here, so the addView call below can apply its own layout
            // params.
            val itemBinding = ItemUserGiftLayoutBinding.inflate(
                LayoutInflater.from(ctx),
                binding.contentLayout,
                false
            )
            itemBinding.run {
                ImageLoader.loadImageNoPlaceholder(imageView, gift.icon)
                nameText.text = gift.title.toString()
                numberText.text = "x${gift.num}"
            }

            val param = LinearLayout.LayoutParams(DimenUtils.dp2px(56), LinearLayout.LayoutParams.WRAP_CONTENT)
            // The first cell sits flush at the start, so n cells use n - 1 gaps.
            if (index == 0) {
                param.marginStart = 0
            } else {
                param.marginStart = gapWidth
            }
            binding.contentLayout.addView(itemBinding.root, param)
        }
    }
}
