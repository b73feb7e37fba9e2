/*
 * Multi-select grid of local images, capped at maxNum. Each tap toggles the item's check flag and
 * checkbox, and keeps selectedImages in step. It then refreshes the row with a payload and passes
 * the running selection to onSelected. The payload overload re-applies only the checkbox and image
 * rather than doing a full rebind.
 */
package app.schedule.adapter

import android.app.Activity
import app.format.ImageLoader
import app.push.ToastHelper
import com.solnevik.schedule.beans.common.LocalImageBean
import com.solnevik.schedule.itembinders.ChoiceImageItemBinder
import t.ext.setClickDebounced

/**
 * 本地图片选择
 */
class LocalImageSelectBinder(ctx: Activity, val maxNum: Int, onSelected: (ArrayList<LocalImageBean>) -> Unit) :
    ChoiceImageItemBinder(ctx, null) {
    var activity: Activity = ctx
    var onSelected: (ArrayList<LocalImageBean>) -> Unit = onSelected

    /**
     * Shared across all rows and passed to onSelected as the same list object on every tap, so
     * receivers see later changes.
     */
    private val selectedImages = arrayListOf<LocalImageBean>()

    override fun onBindViewHolder(holder: VH, item: LocalImageBean) {
        holder.itemView.setClickDebounced {
            if (item.check) {
                item.check = false
                holder.checkBox.isChecked = false
                selectedImages.remove(item)
            } else {
                // With maxNum 3 and three images already selected, a fourth tap only shows a
                // toast. The row is still refreshed and onSelected still fires.
                if (selectedImages.size < maxNum) {
                    selectedImages.add(item)
                    item.check = true
                    holder.checkBox.isChecked = true
                } else {
                    ToastHelper.instance.showLongToast("最多只能选择${maxNum}张")
                }
            }
            adapter.notifyItemChanged(holder.adapterPosition, "")
            onSelected.invoke(selectedImages)
        }
        holder.checkBox.isChecked = item.check
        ImageLoader.loadPath(holder.cloverView, item.path)
    }

    override fun onBindViewHolder(holder: VH, item: LocalImageBean, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            holder.checkBox.isChecked = item.check
            ImageLoader.loadPath(holder.cloverView, item.path)
        } else {
            super.onBindViewHolder(holder, item, payloads)
        }
    }

}
