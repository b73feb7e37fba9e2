/*
 * Binds one grade choice as a selectable tab. The selected item is drawn larger in the accent
 * color on a tinted background, and the others smaller in dark grey on white. Tapping an
 * unselected item reports its leve plus one to the optional callback, marks it selected and clears
 * the previously selected item. Both changes are sent with a non-empty payload, so the payload
 * overload only restyles the views.
 */
package com.solnevik.schedule.itembinders

import android.graphics.Color
import android.util.TypedValue
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingItemBinder
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.item.GradeBean
import com.solnevik.schedule.databinding.ItemGradeLayoutBinding
import me.jessyan.autosize.utils.AutoSizeUtils
import t.ext.singleClick

class GradeItemBinder(val function: ((item: Int) -> Unit)? = null) :
        BindingItemBinder<GradeBean, ItemGradeLayoutBinding>() {
    override fun onBindViewHolder(
            holder: BindingViewHolder<ItemGradeLayoutBinding>,
            item: GradeBean
    ) {
        holder.binding.gradeTv.apply {
            text = item.gradeName
            if (item.isSelect) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.sp2px(context, 16f).toFloat())
                setBackgroundResource(R.drawable.shape_f3f7ff)
                setTextColor(Color.parseColor("#6275CE"))
            } else {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.sp2px(context, 14f).toFloat())
                setBackgroundResource(R.drawable.shape_white)
                setTextColor(Color.parseColor("#333333"))
            }
            singleClick {
                if (!item.isSelect) {//不需要重复处理已经选中的项
                    // The callback receives leve + 1, so an item with leve 0 reports 1; it is
                    // called before the selection state changes.
                    function?.invoke(item.leve + 1)
                    item.isSelect = true
                    adapter.notifyItemChanged(holder.adapterPosition, "")
                    // Every adapter entry is cast to GradeBean, so this adapter must hold only
                    // GradeBean items. Other items are matched by gradeName, and the scan returns
                    // after clearing the first other selected one.
                    adapterItems.lastIndex.let {
                        for (index in 0..it) {
                            (adapterItems[index] as GradeBean).let { oldItem ->
                                if (oldItem.gradeName != item.gradeName && oldItem.isSelect) {
                                    oldItem.isSelect = false
                                    adapter.notifyItemChanged(index, "")
                                    return@singleClick
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(
            holder: BindingViewHolder<ItemGradeLayoutBinding>,
            item: GradeBean,
            payloads: List<Any>
    ) {
        // A non-empty payload, such as the empty-string payload sent on a selection change,
        // updates only the text and styling and leaves the click listener from the full bind in
        // place.
        if (payloads.isNotEmpty()) {
            holder.binding.gradeTv.apply {
                text = item.gradeName
                if (item.isSelect) {
                    setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            AutoSizeUtils.sp2px(context, 16f).toFloat()
                    )
                    setBackgroundResource(R.drawable.shape_f3f7ff)
                    setTextColor(Color.parseColor("#6275CE"))
                } else {
                    setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            AutoSizeUtils.sp2px(context, 14f).toFloat()
                    )
                    setBackgroundResource(R.drawable.shape_white)
                    setTextColor(Color.parseColor("#333333"))
                }
            }
        } else {
            super.onBindViewHolder(holder, item, payloads)
        }
    }
}
