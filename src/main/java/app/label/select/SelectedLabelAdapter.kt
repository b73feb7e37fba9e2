/*
 * Binds one chosen Label as a highlighted chip with a red delete icon. A debounced tap anywhere on
 * the row removes the label from items and fully refreshes parentAdapter.
 */
package app.label.select

import android.widget.FrameLayout
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.Label
import t.ext.showView
import t.ext.setClickDebounced
import com.solnevik.schedule.databinding.ItemHistoryClassNameBinding
import ui.binding.BaseBindingAdapter
import me.jessyan.autosize.utils.AutoSizeUtils

class SelectedLabelAdapter(
    private val parentAdapter: MultiTypeAdapter,
    private val items: MutableList<Label>
) : BaseBindingAdapter<Label, ItemHistoryClassNameBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemHistoryClassNameBinding>,
        item: Label
    ) {
        with(holder.binding) {
            // Always on here, unlike HistoryLabelAdapter, which checks list membership.
            itemText.isSelected = true
            itemText.text = item.name
            val layoutParams = itemText.layoutParams as FrameLayout.LayoutParams
            layoutParams.marginStart = 0
            layoutParams.marginEnd = AutoSizeUtils.dp2px(itemText.context, 5f)
            itemText.layoutParams = layoutParams
            showView(deleteImage)
            deleteImage.setImageResource(R.drawable.icon_red_delete)
            holder.itemView.setClickDebounced {
                // Drops only the first equal entry. If item is absent the list stays as it is, but
                // the refresh still runs.
                items.remove(item)
                parentAdapter.notifyDataSetChanged()
            }
        }
    }
}
