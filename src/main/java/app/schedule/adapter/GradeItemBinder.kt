/*
 * Binds each GradeBean to a single text view, styling the selected grade larger with a highlight
 * background and every other grade smaller on white. Tapping an unselected grade reports its leve
 * plus one to levelListener, marks it selected and clears the previously selected bean. Both rows
 * are then refreshed through notifyItemChanged with a non-null payload. Those refreshes land in
 * the three-argument onBindViewHolder, which restyles the text without registering the click
 * handler again.
 */
package app.schedule.adapter

import android.graphics.Color
import android.util.TypedValue
import ui.binding.BaseBindingAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.item.GradeBean
import com.solnevik.schedule.databinding.ItemGradeLayoutBinding
import me.jessyan.autosize.utils.AutoSizeUtils
import t.ext.setClickDebounced

/**
 * levelListener is optional; when it is null, a tap still moves the highlight but nothing is
 * reported.
 */
class GradeItemBinder(val levelListener: ((Int) -> Unit)? = null) :
    BaseBindingAdapter<GradeBean, ItemGradeLayoutBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemGradeLayoutBinding>,
        item: GradeBean
    ) {
        val tv = holder.binding.gradeTv
        tv.text = item.gradeName
        if (item.isSelect) {
            // The size is converted from sp to pixels by AutoSizeUtils and applied as
            // COMPLEX_UNIT_PX, so 16f is scaled by the adapted density rather than left to the
            // platform's sp scaling.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.sp2px(tv.context, 16f).toFloat())
            tv.setBackgroundResource(R.drawable.shape_f3f7ff)
            tv.setTextColor(Color.parseColor("#6275CE"))
        } else {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.sp2px(tv.context, 14f).toFloat())
            tv.setBackgroundResource(R.drawable.shape_white)
            tv.setTextColor(Color.parseColor("#333333"))
        }

        tv.setClickDebounced {
            // Tapping the grade that is already selected does nothing, so the listener fires only
            // when the selection changes.
            if (!item.isSelect) {
                //监听器回调
                levelListener?.invoke(item.leve + 1)

                item.isSelect = true
                // The "" payload makes RecyclerView route this refresh to the payload overload
                // below instead of a full bind. adapterPosition is read at tap time, so it
                // reflects where the row currently sits.
                adapter.notifyItemChanged(holder.adapterPosition, "")
                adapterItems.forEachIndexed { index, gradeBean ->
                    val itemBean = gradeBean as GradeBean
                    // Beans are matched by gradeName, so two beans with equal names count as the
                    // same grade. The loop returns after clearing the first other selected bean,
                    // which assumes at most one was selected.
                    if (itemBean.gradeName != item.gradeName && itemBean.isSelect) {
                        itemBean.isSelect = false
                        adapter.notifyItemChanged(index, "")
                        return@setClickDebounced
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
        // A non-empty payload means only the selection changed; an empty one falls back to the
        // full bind, which also sets the click handler.
        if (payloads.isNotEmpty()) {
            val tv = holder.binding.gradeTv
            tv.text = item.gradeName
            if (item.isSelect) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.sp2px(tv.context, 16f).toFloat())
                tv.setBackgroundResource(R.drawable.shape_f3f7ff)
                tv.setTextColor(Color.parseColor("#6275CE"))
            } else {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoSizeUtils.sp2px(tv.context, 14f).toFloat())
                tv.setBackgroundResource(R.drawable.shape_white)
                tv.setTextColor(Color.parseColor("#333333"))

            }
        } else {
            super.onBindViewHolder(holder, item, payloads)
        }
    }
}
