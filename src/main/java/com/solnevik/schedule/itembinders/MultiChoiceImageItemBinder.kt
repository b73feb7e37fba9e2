/*
 * Extends the image-choice binder with multi-selection capped at maxNum. A row tap toggles the
 * bean's check flag and its membership in an internal list, then requests a payload refresh and
 * hands that same list, in selection order, to the callback.
 */
package com.solnevik.schedule.itembinders

import android.app.Activity
import com.solnevik.schedule.beans.common.LocalImageBean
import app.push.ToastHelper
import com.solnevik.schedule.ktxs.load
import t.ext.singleClick

class MultiChoiceImageItemBinder(var ctx: Activity, val maxNum: Int, var function: (list: ArrayList<LocalImageBean>) -> Unit) :
    ChoiceImageItemBinder(ctx, null) {
    private val selectedImage = ArrayList<LocalImageBean>()
    override fun onBindViewHolder(
        holder: VH,
        item: LocalImageBean
    ) {
        holder.itemView.singleClick {
            if (item.check) {
                item.check = false
                holder.checkBox.isChecked = false
                selectedImage.remove(item)
            } else {
                // Example: with maxNum 3 and three images chosen, tapping a fourth only shows a
                // toast. The list stays at three, but the callback still runs.
                if (selectedImage.size >= maxNum) {
                    ToastHelper.show("最多只能选择${maxNum}张")
                } else {
                    selectedImage.add(item)
                    item.check = true
                    holder.checkBox.isChecked = true
                }
            }
            // The non-empty payload routes to the three-argument override below, which redraws
            // just the checkbox and image instead of rebinding the click listener.
            adapter.notifyItemChanged(holder.adapterPosition, "")
            function.invoke(selectedImage)
        }
        holder.checkBox.isChecked = item.check
        holder.cloverView.load(item.path)
    }

    override fun onBindViewHolder(
        holder: VH,
        item: LocalImageBean,
        payloads: List<Any>
    ) {
        if (payloads.isNotEmpty()) {
            holder.checkBox.isChecked = item.check
            holder.cloverView.load(item.path)
        } else {
            super.onBindViewHolder(holder, item, payloads)
        }
    }
}
