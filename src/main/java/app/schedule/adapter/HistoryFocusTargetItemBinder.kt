/*
 * Binds history class or subject names for the focus target page, showing a delete icon on each
 * row while isDeleteMode is on and marking the entry whose name equals selectedHistoryName. Row
 * taps pass the bean and its absoluteAdapterPosition to onItemClick. Delete taps pass
 * bindingAdapterPosition to delete, so the two callbacks can receive different indices when this
 * adapter is nested inside a concatenated adapter.
 */
package app.schedule.adapter

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import ui.binding.BaseBindingAdapter
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.item.HistoryClassNameItemBean
import com.solnevik.schedule.databinding.ItemHistoryFocusTargetNameBinding
import t.ext.setClickDebounced

/**
 * 专注目标页面历史班级/科目item通用Binder
 * 支持编辑模式和删除操作
 */
class HistoryFocusTargetItemBinder(
    val onItemClick: (HistoryClassNameItemBean, Int) -> Unit,
    private val selectedHistoryName: String? = null,
    val delete: ((HistoryClassNameItemBean, Int) -> Unit)? = null
) : BaseBindingAdapter<HistoryClassNameItemBean, ItemHistoryFocusTargetNameBinding>() {

    // 编辑模式状态
    var isDeleteMode: Boolean = false

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemHistoryFocusTargetNameBinding>,
        item: HistoryClassNameItemBean
    ) {
        // 设置删除标记显示状态
        if (isDeleteMode) {
            holder.binding.deleteImage.isVisible = true
            holder.binding.deleteImage.setClickDebounced {
                delete?.invoke(item, holder.bindingAdapterPosition)
            }
        } else {
            // isInvisible keeps the icon's space, so the text stays put when delete mode changes.
            holder.binding.deleteImage.isInvisible = true
        }

        // 设置班级/科目名称
        holder.binding.itemText.text = item.className

        // 标记选中状态
        if (selectedHistoryName == item.className) {
            // The flag is only ever set here, never cleared, so an earlier isSelected value on a
            // bean carries over.
            item.isSelected = true
        }

        // 设置选中态
        holder.binding.itemText.isSelected = item.isSelected

        // 设置点击回调
        holder.itemView.setClickDebounced {
            onItemClick(item, holder.absoluteAdapterPosition)
        }
    }
}
