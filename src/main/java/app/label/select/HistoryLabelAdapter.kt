/*
 * Binds one Label chip, highlighted when it is in the shared selectLabel list. A debounced tap
 * toggles that membership up to maxSelectCount. It then refreshes parentAdapter, posts true on the
 * updateLabel bus channel and refreshes the adapter behind the inherited adapter property.
 */
package app.label.select

import android.view.View
import android.widget.FrameLayout
import com.drakeet.multitype.MultiTypeAdapter
import app.push.ToastHelper
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.Label
import t.ext.showView
import com.solnevik.schedule.databinding.ItemHistoryClassNameBinding
import com.solnevik.schedule.im_lib.event.LiveDataBus
import ui.binding.BaseBindingAdapter
import me.jessyan.autosize.utils.AutoSizeUtils

class HistoryLabelAdapter(
    private val selectLabel: MutableList<Label>,
    private val parentAdapter: MultiTypeAdapter
) : BaseBindingAdapter<Label, ItemHistoryClassNameBinding>() {

    companion object {
        /**
         * Shared by all instances. With 3 and three labels chosen, a fourth tap only shows the
         * toast.
         */
        var maxSelectCount = 3
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemHistoryClassNameBinding>,
        item: Label
    ) {

        with(holder.binding) {

            // Full binds read selectLabel, not item.isSelect.
            itemText.isSelected = selectLabel.contains(item)
            itemText.text = item.name
            val layoutParams = itemText.layoutParams as FrameLayout.LayoutParams
            layoutParams.marginStart = 0
            layoutParams.marginEnd = AutoSizeUtils.dp2px(itemText.context, 5f)
            itemText.layoutParams = layoutParams
            showView(deleteImage)
            // A new listener is made on each bind, so the first tap after a rebind is never
            // dropped.
            itemText.setOnClickListener(object : DebouncedClickListener(400L) {
                override fun onDebouncedClick(v: View?) {
                    if (selectLabel.contains(item)) {
                        selectLabel.remove(item)
                        // 更新RecyclerView的显示
                        parentAdapter.notifyDataSetChanged()
                    } else if (selectLabel.size < HistoryLabelAdapter.maxSelectCount) {
                        selectLabel.add(item)
                        // 更新RecyclerView的显示
                        parentAdapter.notifyDataSetChanged()
                    } else {
                        ToastHelper.showLongToast("最多支持添加${HistoryLabelAdapter.maxSelectCount}个")
                    }
                    //同步更新标签
                    LiveDataBus.get().with("updateLabel").postValue(true)
                    // Runs after every accepted tap, including one refused at the cap, and so does
                    // the bus post above it.
                    this@HistoryLabelAdapter.adapter.notifyDataSetChanged()
                }
            })
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemHistoryClassNameBinding>,
        item: Label,
        payloads: List<Any>
    ) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, item, payloads)
        } else {
            // Payload binds read item.isSelect instead, so the highlight follows that flag.
            // LabelGroupAdapter clears it before sending its "update" payload.
            holder.binding.itemText.isSelected = item.isSelect
        }
    }
}
