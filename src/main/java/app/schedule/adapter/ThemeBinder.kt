/*
 * Shows purchasable room themes and routes each tap by ownership. A non-member tapping a VIP theme
 * is sent to the VIP page, an owned theme that is not in use goes to switchTheme, and an unowned
 * theme goes to func along with a bitmap of its rendered preview. Both callbacks also receive
 * selectedIndex, which this class only stores. Badges, check icon and name colour come from
 * updateItemState, which a payload rebind runs alone without reloading the image.
 * findInUsePosition scans the current items for the theme marked in use.
 */
package app.schedule.adapter

import android.graphics.Bitmap
import android.graphics.Color
import androidx.core.view.drawToBitmap
import app.format.loadRounded
import app.push.UserManager
import app.push.VipPageLauncher
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.Option
import com.solnevik.schedule.databinding.ItemUpdateRoomThemeBinding
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView
import ui.binding.BaseBindingAdapter

/**
 * 更换主题
 */
class ThemeBinder(
    private val func: (Option, Bitmap, Int) -> Unit, private val switchTheme: (Option, Int) -> Unit
) : BaseBindingAdapter<Option, ItemUpdateRoomThemeBinding>() {
    /**
     * 选中主题
     */
    var selectedIndex: Int = 0
    private var pendingIndex: Int = 0
    var checkedIndex: Int = -1

    override fun onBindViewHolder(holder: BindingViewHolder<ItemUpdateRoomThemeBinding>, item: Option) {

        // A theme that is purchased and already in use falls through both branches, so tapping it
        // does nothing.
        holder.itemView.setClickDebounced {
            // 如果是 VIP 专属背景，并且当前用户不是会员
            if (item.isVip == true && UserManager.user?.isVip != true) {
                model.launch(holder.binding.root.context, "specialRoom", "专属自习室主题")
                return@setClickDebounced
            }

            // 已购买但未设置为当前使用
            if (item.purchased && !item.inUse) {
                switchTheme(item, selectedIndex)
            } else if (!item.purchased) {
                // 未购买
                func(item, holder.binding.themeImage.drawToBitmap(), selectedIndex)
            }
        }

        holder.binding.apply {
            updateItemState(item, holder)

            nameText.text = item.key.orEmpty()

            item.extra?.let { themeImage.loadRounded(8, it) }
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemUpdateRoomThemeBinding>, item: Option, payloads: List<Any>) {
        // 携带 payload 时，只执行轻量级更新
        if (payloads.isNotEmpty()) {
            updateItemState(item, holder)
        } else {
            // 否则，执行完整的绑定流程
            super.onBindViewHolder(holder, item, payloads)
        }
    }

    private fun updateItemState(item: Option, holder: BindingViewHolder<ItemUpdateRoomThemeBinding>) {
        holder.binding.apply {
            // The VIP badge shows only when the theme is VIP-only and the current user is not a
            // member or no user is signed in.
            if (item.isVip == true) {
                if (UserManager.user?.isVip == true) {
                    vipFlag.hideView()
                } else {
                    vipFlag.showView()
                }
            } else {
                vipFlag.hideView()
            }

            if (item.purchased) {
                // 已购买
                purchaseFlag.showView()
                purchaseFlag.text = "已购"
            } else {
                // 未购买
                purchaseFlag.hideView()
            }
            checkIcon.setImageResource(
                if (item.inUse) {
                    R.drawable.ic_special_rect_checked
                } else {
                    R.drawable.ic_special_rect_uncheck
                }
            )
            nameText.setTextColor(Color.parseColor(if (item.inUse) "#6275CE" else "#85633E"))
        }
    }

    // 查找正在使用的主题的位置
    fun findInUsePosition(): Int {
        // Returns the first in-use index, or -1 if none is in use. The cast assumes every adapter
        // item is an Option.
        adapterItems.forEachIndexed { index, option ->
            if ((option as Option).inUse) return index
        }
        return -1
    }

    private val model by lazy(LazyThreadSafetyMode.NONE) {
        VipPageLauncher()
    }
}
