/*
 * Binds theme choices in a multitype list: each row shows the theme image with a colored border
 * when its `select` flag is set, and a lock overlay when `canUse` is false. The binder keeps one
 * `selectedPosition` for all rows. A full bind or a click updates it. A click on a different,
 * usable row passes the clicked and previous positions to `function`, so the caller can redraw
 * both rows. A payload bind redraws only the image and border.
 */
package com.solnevik.schedule.itembinders

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.push.ToastHelper
import com.solnevik.schedule.beans.item.WidgetThemeBean
import com.solnevik.schedule.databinding.ItemWidgetThemeBinding
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView
import com.drakeet.multitype.ItemViewBinder
import me.jessyan.autosize.utils.AutoSizeUtils

class WidgetThemeItemBinder(
    val ctx: Context,
    val function: (themeId: Int, layoutPos: Int, lastSelectedPos: Int) -> Unit
) : ItemViewBinder<WidgetThemeBean, WidgetThemeItemBinder.MyViewHolder>() {

    /**
     * -1 until a selected row is bound or a row is clicked; it is shared by every holder of this
     * binder.
     */
    var selectedPosition: Int = -1

    inner class MyViewHolder(val binding: ItemWidgetThemeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: MyViewHolder, item: WidgetThemeBean) {
        holder.binding.themeImage.apply {
            cornerRadius = AutoSizeUtils.dp2px(ctx, 3f).toFloat()
            setImageResource(item.drawable)
            if (item.select) {
                // Captured at bind time, so it reflects the last bound row whose item has `select`
                // set.
                selectedPosition = holder.adapterPosition
                borderColor = Color.parseColor("#ff6275ce")
                borderWidth = AutoSizeUtils.dp2px(ctx, 3f).toFloat()
            } else {
                borderColor = Color.TRANSPARENT
                borderWidth = AutoSizeUtils.dp2px(ctx, 3f).toFloat()
            }
        }

        if (item.canUse){
            holder.binding.lockThemeLayout.hideView()
        }else{
            holder.binding.lockThemeLayout.showView()
        }

        holder.itemView.setClickDebounced {
            // Example: row 0 is selected and row 2, which is usable, is tapped, so
            // `function(themeId, 2, 0)` runs and `selectedPosition` becomes 2. Tapping the
            // selected row skips the callback.
            if (selectedPosition != holder.layoutPosition) {
                if (!item.canUse) {
                    ToastHelper.showLongToast("需要先解锁青柠の夏天主题哦~")
                    // Returning here leaves `selectedPosition` unchanged, so a locked row never
                    // becomes the recorded selection.
                    return@setClickDebounced
                }
                function(item.themeId, holder.layoutPosition, selectedPosition)
            }
            selectedPosition = holder.layoutPosition
        }
    }

    override fun onBindViewHolder(
        holder: MyViewHolder,
        item: WidgetThemeBean,
        payloads: List<Any>
    ) {
        // A partial refresh leaves `selectedPosition`, the lock overlay and the click listener as
        // the full bind set them.
        if (payloads.isNotEmpty()) {
            holder.binding.themeImage.apply {
                cornerRadius = AutoSizeUtils.dp2px(ctx, 3f).toFloat()
                setImageResource(item.drawable)
                if (item.select) {
                    borderColor = Color.parseColor("#ff6275ce")
                    borderWidth = AutoSizeUtils.dp2px(ctx, 3f).toFloat()
                } else {
                    borderColor = Color.TRANSPARENT
                    borderWidth = AutoSizeUtils.dp2px(ctx, 3f).toFloat()
                }
            }
        } else {
            // Empty payloads fall back to the full bind.
            super.onBindViewHolder(holder, item, payloads)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): MyViewHolder {
        val dataBind =
            ItemWidgetThemeBinding.inflate(inflater, parent, false)
        return MyViewHolder(dataBind)
    }

}
