/*
 * Binds partner feed footer rows: a rounded, outlined title label, a formatted creation time and a
 * more-options button. Tapping the button passes the footer data and a type code to the option
 * callback. The type is 1 when the footer's userId equals the current user's id and 2 otherwise.
 * Items of any other feed type are left unbound.
 */
package app.partner.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.feeds.BaseFeedsImpl
import com.solnevik.schedule.beans.resp.partner.PartnerFeedsFooterData
import com.solnevik.schedule.databinding.ItemPartnerFeedsFooterLayoutBinding
import app.format.dp2px
import app.push.PartnerTodoHelper
import app.push.UserManager
import t.ext.setClickDebounced
import ui.binding.BaseBindingAdapter

class PartnerFeedsFooterAdapter(private val option: (PartnerFeedsFooterData, Int) -> Unit) :
    BaseBindingAdapter<BaseFeedsImpl, ItemPartnerFeedsFooterLayoutBinding>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemPartnerFeedsFooterLayoutBinding>,
        item: BaseFeedsImpl
    ) {
        when (item) {
            is PartnerFeedsFooterData -> {
                holder.binding.apply {
                    todoCompleteTv.apply {
                        // Each bind builds a transparent drawable with 14dp corners and a 1dp gray
                        // border.
                        val bg = GradientDrawable().apply {
                            cornerRadius = dp2px(14).toFloat()
                            setStroke(dp2px(1), Color.parseColor("#949595"))
                        }
                        background = bg

                        text = item.title
                    }
                    moreOption.setClickDebounced {
                        val userId = item.userId
                        // For example, a footer whose userId is the logged-in user's id gives type
                        // 1, and any other user gives type 2.
                        val type = if (userId == UserManager.getUser()?.id) {
                            1
                        } else {//陪陪的动态卡片
                            2
                        }
                        option.invoke(item, type)
                    }
                    timeTv.text = PartnerTodoHelper.formatCreateTime(item.createAt)
                }

            }
            else -> {}
        }
    }

}
