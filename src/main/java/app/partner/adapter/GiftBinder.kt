/*
 * Binds the user's sent and received gift records into list rows. Tapping a row opens the partner
 * detail only when PartnerTodoHelper.hasBuddy accepts the pair id. Tapping the gift builds a
 * PartnerGiftWrapper and passes it to PartnerTodoHelper.showGiftView. An opened or sent gift is
 * shown alone, while an unopened received gift is shown after PartnerGiftWrapper.cover.
 * updateGiftView sizes the gift image and chooses between the icon and the closed box, and both
 * the full bind and the payload bind call it. The time line uses a shorter format when the gift's
 * year matches the current year.
 */
package app.partner.adapter

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.SpanUtils
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.partner.PartnerDetailActivity
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.common.PartnerGiftWrapper
import com.solnevik.schedule.beans.resp.partner.MyGiftResp
import com.solnevik.schedule.databinding.ItemMyGiftLayoutBinding
import app.format.dp2px
import app.push.DateUtils
import app.push.EventLogger
import app.format.ImageLoader
import app.push.PartnerTodoHelper
import app.push.ToastHelper
import t.ext.setClickDebounced
import ui.binding.BaseBindingAdapter
import java.util.Date

class GiftBinder(val ctx: FragmentActivity) :
    BaseBindingAdapter<MyGiftResp, ItemMyGiftLayoutBinding>() {

    @SuppressLint("")
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemMyGiftLayoutBinding>,
        item: MyGiftResp
    ) {
        val binding = holder.binding

        //点击跳转结伴详情
        binding.root.setClickDebounced {
            EventLogger.logUiClick("互动-我的礼物")
            val pairId = item.pairId ?: ""
            // A null pairId is checked as an empty string. When the check fails, only a toast is
            // shown.
            if (PartnerTodoHelper.hasBuddy(pairId)) {
                PartnerDetailActivity.start(ctx, item.pairId ?: "")
            } else
                ToastHelper.showLongToast("")
        }

        binding.bg.background = GradientDrawable().apply {
            color = ColorStateList.valueOf(Color.WHITE)
            cornerRadius = dp2px(10).toFloat()
            setStroke(dp2px(2), Color.parseColor(""))
        }
        //礼物点击
        binding.giftImage.setClickDebounced {
            EventLogger.logUiClick("结伴-互动-我的礼物-礼物")
            // The arguments are positional. The fourth is 0 for a sent gift and 1 otherwise, and a
            // null id becomes -1.
            val partnerGiftWrapper = PartnerGiftWrapper(
                item.tacit ?: 0,
                item.message ?: "",
                item.effectUrl ?: "",
                if (item.isSendGift()) 0 else 1,
                item.nickname ?: "",
                item.userId.toString(),
                item.isSendGift(),
                item.framesStart ?: 0,
                item.framesEnd ?: 0,
                1,
                item.id ?: -1,
                true)
            // A sent gift logs this event in addition to the event logged in the branch below.
            if (!item.isReceiveGift())//我送的礼物
                EventLogger.logUiClick("结伴-互动-我的礼物-送出礼物弹窗")
            // A received gift that is still unopened takes the else branch, where the cover entry
            // comes before the gift itself.
            if (item.giftIsOpen() || !item.isReceiveGift()) {//已打开礼物 或者我送出礼物
                EventLogger.logUiClick("")
                PartnerTodoHelper.showGiftView(
                    listOf(partnerGiftWrapper),
                    ctx,
                    item.pairId ?: "",
                    partnerGiftWrapper.userId)
            } else {
                EventLogger.logUiLaunch("结伴-收到礼物弹窗", "")
                // createdTime is copied onto the wrapper only on the cover path.
                partnerGiftWrapper.createdTime = item.createdTime
                PartnerTodoHelper.showGiftView(
                    listOf(PartnerGiftWrapper.cover, partnerGiftWrapper),
                    ctx,
                    item.pairId ?: "",
                    partnerGiftWrapper.userId)
            }
        }

        updateGiftView(binding, item)
        ImageLoader.loadImageNoPlaceholder(binding.headerImage, item.userHeadimgurl)
        val fromText: String
        val giftTitle: String
        // isReceiveGift decides both the name prefix and the title used in the time line.
        if (item.isReceiveGift()) {
            fromText = "From"
            giftTitle = "送你一份心意"
        } else {
            fromText = ""
            giftTitle = "你送出了一份心意"
        }
        SpanUtils.with(binding.nameTv).append("${fromText}")
            .setForegroundColor(Color.parseColor(""))
            .appendSpace(dp2px(2))
            .append("${item.nickname ?: ""}").create()

        val date = Date()
        date.clone()
        // createdTime is in seconds. For example, 86,400 becomes 86,400,000 ms. A null, zero or
        // negative value falls back to the current time.
        if ((item.createdTime ?: 0) > 0) {
            date.time = item.createdTime!! * 1000
        } else {
            date.time = System.currentTimeMillis()
        }
        // The year strings of the item date and now are compared. A match uses the month-day
        // format, and any other year uses the dash format.
        binding.timeTv.text =
            if (DateUtils.yearFormat().format(date) == DateUtils.yearFormat().format(Date()))
                "${giftTitle}  ${DateUtils.monthDayTimeFormat().format(date)}"
            else "${giftTitle}  ${DateUtils.dashMinuteFormat().format(date)}"
    }

    /**
     * Both branches give the image a width of 60dp, a height of 0 (which lets the constraints
     * decide the height in ConstraintLayout) and a 25dp end margin. Opened or sent gifts load the
     * icon with no padding. Unopened received gifts show the box drawable with a 3dp start
     * padding.
     */
    private fun updateGiftView(binding: ItemMyGiftLayoutBinding, item: MyGiftResp) {
        val params = binding.giftImage.layoutParams as ConstraintLayout.LayoutParams
        if (item.giftIsOpen() || !item.isReceiveGift()) {
            params.width = dp2px(60)
            params.height = dp2px(0)
            params.marginEnd = dp2px(25)
            binding.giftImage.setPadding(0, 0, 0, 0)
            params.dimensionRatio = ""
            ImageLoader.loadImageNoPlaceholder(binding.giftImage, item.icon)
        } else {
            binding.giftImage.setImageResource(R.drawable.icon_gift_box)
            binding.giftImage.setPadding(dp2px(3), 0, 0, 0)
            params.width = dp2px(60)
            params.height = dp2px(0)
            params.dimensionRatio = ""
            params.marginEnd = dp2px(25)
        }
        // The params are assigned back so that the changed size and margin are applied to the
        // view.
        binding.giftImage.layoutParams = params
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemMyGiftLayoutBinding>,
        item: MyGiftResp,
        payloads: List<Any>
    ) {
        if (payloads.isNullOrEmpty()) {
            super.onBindViewHolder(holder, item, payloads)
        } else {
            val binding = holder.binding
            updateGiftView(binding, item)
            // In this path the image depends only on giftIsOpen. It replaces whatever image
            // updateGiftView has just set.
            if (item.giftIsOpen()) {
                ImageLoader.loadImageNoPlaceholder(binding.giftImage, item.icon)
            } else
                binding.giftImage.setImageResource(R.drawable.icon_gift_box)
        }
    }
}
