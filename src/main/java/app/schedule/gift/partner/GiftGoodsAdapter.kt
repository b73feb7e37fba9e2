/*
 * Binds store gift cards, and each tap logs the title and passes the item to singleClickCallback.
 * A full bind picks one of two price layouts from isVip. A value of 1 shows num with no currency
 * icon. Any other value shows the VIP-free label, the flag, and either the credit with a coin icon
 * or the diamond count with a diamond icon, chosen by isCoin. Each card also gets a rounded
 * stroked white frame and a bottom panel. A payload bind refreshes only the num text of isVip 1
 * items.
 */
package app.schedule.gift.partner

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import ui.binding.BaseBindingAdapter
import app.format.DimenUtils
import app.push.Analytics
import app.format.ImageLoader
import app.push.UserManager
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.partner.GiftGoods
import com.solnevik.schedule.databinding.ItemGiftGoodsLayoutBinding
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView

class GiftGoodsAdapter constructor(
    val activity: FragmentActivity,
    val singleClickCallback: (GiftGoods) -> Unit

) : BaseBindingAdapter<GiftGoods, ItemGiftGoodsLayoutBinding>() {
    /**
     * Both icons are resolved once per adapter from the application context and reused as the left
     * compound drawable on every bind.
     */
    private val coinDrawable = ContextCompat.getDrawable(App.app, R.drawable.ic_store_coin)
    private val diamondDrawable = ContextCompat.getDrawable(App.app, R.drawable.ic_store_diamond)

    override fun onBindViewHolder(holder: BindingViewHolder<ItemGiftGoodsLayoutBinding>, item: GiftGoods) {
        holder.binding.root.setClickDebounced {
            Analytics.logUiClick("${item.title}")
            singleClickCallback(item)
        }
        
        if (item.isVip == 1) {
            holder.binding.vipFreeTv.hideView()
            holder.binding.flagImage.hideView()
            holder.binding.coinNumberTv.setTextColor(Color.parseColor(""))
            // Clearing the compound drawables matters because holders are recycled, and a card
            // last bound as a coin or diamond item would otherwise keep that icon.
            holder.binding.coinNumberTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            if (UserManager.user?.isVip == true){
                holder.binding.coinNumberTv.text = "${item.num}"
            }else{
                holder.binding.coinNumberTv.text = "${item.num}"
            }
            holder.binding.coinNumberBg.setImageResource(R.drawable.icon_gift_coin_bg)
        }else {
            holder.binding.coinNumberTv.setTextColor(Color.parseColor(""))
            holder.binding.coinNumberBg.setImageResource(R.drawable.icon_gift_coin_white_bg)
            holder.binding.vipFreeTv.showView()
            holder.binding.flagImage.showView()
            if (item.isCoin) {
                holder.binding.coinNumberTv.text = item.credit.toString()
                holder.binding.coinNumberTv.setCompoundDrawablesWithIntrinsicBounds(coinDrawable, null, null, null)
            }else{
                holder.binding.coinNumberTv.text = item.diamond.toString()
                holder.binding.coinNumberTv.setCompoundDrawablesWithIntrinsicBounds(diamondDrawable, null, null, null)
            }
        }
        
        // tacit is shown with a leading plus sign, so 5 becomes "+5".
        holder.binding.honeyNumberTv.text = "+${item.tacit}"
        
        holder.binding.giftNameTv.text = item.title
        ImageLoader.loadImageNoPlaceholder(holder.binding.giftImage, item.icon)
        
        // New drawables are built on every bind, so no drawable state is shared between cards.
        val gradientDrawable2 = GradientDrawable()
        gradientDrawable2.setColor(ColorStateList.valueOf(Color.WHITE))
        gradientDrawable2.cornerRadius = DimenUtils.dp2px(8).toFloat()  // 设置圆角半径
        gradientDrawable2.setStroke(DimenUtils.dp2px(1), Color.parseColor(""))  // 设置边框宽度和颜色
        holder.binding.strokeBg.background = gradientDrawable2
        
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(ColorStateList.valueOf(Color.parseColor("")))
        // cornerRadii takes four x/y pairs clockwise from the top-left. Only the two bottom
        // corners are rounded by 8dp, which leaves the panel square where it meets the content
        // above.
        gradientDrawable.cornerRadii = floatArrayOf(
            0f, 0f,    // 左上角的 x 和 y半径
            0f, 0f,    // 右上角的 x 和 y半径
            DimenUtils.dp2px(8).toFloat(), DimenUtils.dp2px(8).toFloat(), // 右下角的 x 和 y半径
            DimenUtils.dp2px(8).toFloat(), DimenUtils.dp2px(8).toFloat()  // 左下角的 x 和 y半径
        )
        holder.binding.bottomBg.background = gradientDrawable
    }
    
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemGiftGoodsLayoutBinding>,
        item: GiftGoods,
        payloads: List<Any>
    ) {
        // An empty payload list goes to the base implementation. A non-empty list is handled as a
        // price refresh that touches only coinNumberTv and keeps the icons and backgrounds from
        // the earlier full bind.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, item, payloads)
        } else {
            // Items whose isVip is not 1 are left unchanged by a payload refresh.
            if (item.isVip == 1){
                if (UserManager.user?.isVip == true){
                    holder.binding.coinNumberTv.text = "${item.num}"
                }else{
                    holder.binding.coinNumberTv.text = "${item.num}"
                }
            }
        }
    }
    
}
