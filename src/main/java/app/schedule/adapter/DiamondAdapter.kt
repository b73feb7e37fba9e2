/*
 * Binds purchasable diamond options. Each row shows the icon, title, bonus amount and a
 * two-decimal price, and a debounced click hands the option to onSelect. A doubled option shows
 * the fire tag and hides the bonus group, and partial rebinds that carry a payload refresh only
 * that tag.
 */
package app.schedule.adapter

import android.widget.ImageView
import ui.binding.BaseBindingAdapter
import app.format.ImageLoader
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.DiamondOption
import com.solnevik.schedule.databinding.LayoutDiamondBinding
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView as showGroup
import t.ext.showView
import java.math.BigDecimal
import java.text.DecimalFormat

class DiamondAdapter(
        private val onSelect: (option: DiamondOption) -> Unit
) : BaseBindingAdapter<DiamondOption, LayoutDiamondBinding>() {

    /**
     * The fire tag is shown for doubled options and hidden for all others.
     */
    private fun updateDoubleTag(isDouble: Boolean?, doubleTv: ImageView) {
        if (isDouble == true) {
            doubleTv.showView()
        } else {
            doubleTv.hideView()
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<LayoutDiamondBinding>, item: DiamondOption) {
        holder.itemView.setClickDebounced {
            onSelect.invoke(item)
        }
        holder.binding.run {

            updateDoubleTag(item.isDouble, ivTagFire)

            ImageLoader.loadImage(diamondImage, item.icon)
            val money = item.rmb
            // rmb is divided by 100 and formatted with two decimals, so 1990 becomes "19.90" and
            // 600 becomes "6.00". The text is also written back to rmbOfYuan on the item.
            val big = BigDecimal(money.toString() ?: "0").divide(BigDecimal("100"))
            big.setScale(2, 4)
            tvSend.text = "${item.donate}钻"
            val format = DecimalFormat("0.00").format(big.toFloat())
            item.rmbOfYuan = format
            moneyTv.text = App.getInstance().getString(R.string.money, format)
            diamondNumberTv.text = item.title.toString()
            // A null isDouble is treated like false here and in updateDoubleTag.
            if (item.isDouble == true) {
                gpSend.hideView()
            } else {
                gpSend.showGroup()
            }
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<LayoutDiamondBinding>, item: DiamondOption, payloads: List<Any>) {
        // Any non-empty payload, whatever it contains, skips the full bind and touches only
        // ivTagFire, so the icon, price and click listener stay as they were.
        if (payloads.isNotEmpty()) {
            updateDoubleTag(item.isDouble, holder.binding.ivTagFire)
        } else {
            super.onBindViewHolder(holder, item, payloads)
        }
    }
}
