/*
 * Binds gift-box rows: it shows a count badge only when the number is above one, sends taps on
 * both the open image and the gift image to the same callback, and schedules a FlashTimerTask 800
 * ms after each bind. One timer and one animator field are shared by every row. Each bind
 * therefore cancels the previous timer, and detaching any row or calling cancelAnimations stops
 * both.
 */
package app.schedule.gift.partner

import android.animation.ObjectAnimator
import android.content.Context
import ui.binding.BaseBindingAdapter
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.common.PartnerGiftWrapper
import com.solnevik.schedule.databinding.ItemGiftBoxLayoutBinding
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView
import java.util.Timer

class GiftBoxAdapter constructor(
    val context: Context,
    private val openGiftCallback: () -> Unit

) : BaseBindingAdapter<PartnerGiftWrapper, ItemGiftBoxLayoutBinding>() {
    
    // Accessed by FlashTimerTask
    internal var animator: ObjectAnimator? = null
    internal var timer: Timer? = null
    
    fun cancelAnimations(){
        animator?.cancel()
        timer?.cancel()
    }
    
    override fun onBindViewHolder(holder: BindingViewHolder<ItemGiftBoxLayoutBinding>, item: PartnerGiftWrapper) {
        // Example: a number of 0 or 1 hides the badge, and 3 shows "3".
        if (item.number <= 1) {
            holder.binding.giftTotal.hideView()
        } else {
            holder.binding.giftTotal.text = "${item.number}"
            holder.binding.giftTotal.showView()
        }
        // Replacing the shared timer means a pending flash from an earlier bind never fires, so
        // the last bound row is the one that gets the rotation.
        timer?.cancel()
        timer = Timer()
        timer?.schedule(FlashTimerTask(holder.binding, this, item), 800, 1000)

        holder.binding.apply {
            openImage.setClickDebounced {
                openGiftCallback()
            }
            giftImage.setClickDebounced {
                openGiftCallback()
            }
        }
    }
    
    override fun onViewDetachedFromWindow(holder: BindingViewHolder<ItemGiftBoxLayoutBinding>) {
        super.onViewDetachedFromWindow(holder)
        animator?.cancel()
        timer?.cancel()
    }

}
