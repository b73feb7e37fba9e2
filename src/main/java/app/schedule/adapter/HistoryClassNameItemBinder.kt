/*
 * Binds history class or subject names into tappable rows, optionally showing a delete icon per
 * row and highlighting the entry whose name equals selectedHistoryName. Style, single-line
 * truncation and the preselected name are fixed at construction, while isDeleteMode can be
 * switched afterwards. A changed mode only appears on rows that are bound again, for example after
 * the caller notifies the adapter. Row taps go to onItemClick; delete-icon taps go to delete with
 * the row's position.
 */
package app.schedule.adapter

import android.graphics.Color
import android.text.TextUtils
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import ui.binding.BaseBindingAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.item.HistoryClassNameItemBean
import com.solnevik.schedule.databinding.ItemHistoryClassNameBinding
import t.ext.setClickDebounced

/**
 * 历史班级/科目名称item通用Binder
 * 支持不同样式：棕色样式、蓝色样式、默认样式
 * 支持编辑模式和删除操作
 */
class HistoryClassNameItemBinder(
    val onItemClick: (HistoryClassNameItemBean) -> Unit,
    private val style: Int? = STYLE_DEFAULT,
    private val singleLine: Boolean? = false,
    private val selectedHistoryName: String? = null,
    val delete: ((HistoryClassNameItemBean, Int) -> Unit)? = null
) : BaseBindingAdapter<HistoryClassNameItemBean, ItemHistoryClassNameBinding>() {

    // 编辑模式状态
    var isDeleteMode: Boolean = false

    /**
     * Values for the style parameter; any other value, including null, leaves itemText with the
     * layout's own colours and background.
     */
    companion object {
        const val STYLE_BROWN = 1
        const val STYLE_BLUE = 2
        const val STYLE_DEFAULT = 3
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemHistoryClassNameBinding>,
        item: HistoryClassNameItemBean
    ) {
        // 设置删除标记显示状态
        if (isDeleteMode) {
            holder.binding.deleteImage.isVisible = true
            holder.binding.deleteImage.setClickDebounced {
                // bindingAdapterPosition is read at tap time rather than bind time, so it matches
                // the row even after earlier rows were removed.
                delete?.invoke(item, holder.bindingAdapterPosition)
            }
        } else {
            // isInvisible keeps the icon's space in the layout, so the text does not shift when
            // delete mode is toggled.
            holder.binding.deleteImage.isInvisible = true
        }

        // 设置班级/科目名称
        holder.binding.itemText.text = item.className

        // 标记选中状态
        if (selectedHistoryName == item.className) {
            // This only ever sets the flag to true; a bean whose name does not match keeps
            // whatever isSelected value it already had.
            item.isSelected = true
        }

        // 设置选中态
        holder.binding.itemText.isSelected = item.isSelected

        // 根据样式设置不同的UI
        when (style) {
            STYLE_BROWN -> {
                holder.binding.itemText.setTextColor(Color.parseColor("#85633E"))
                holder.binding.itemText.setBackgroundResource(R.drawable.sp_focus_item)
            }

            STYLE_BLUE -> {
                holder.binding.itemText.setTextColor(Color.parseColor("#6275CE"))
                holder.binding.itemText.setTextColor(Color.parseColor("#6275CE"))
            }

            else -> {
                // 默认样式
            }
        }

        // 设置单行显示
        if (singleLine == true) {
            // Applied only when singleLine is true; false or null leaves the layout's line
            // settings. Because the value is fixed per binder, recycled rows never need switching
            // back.
            holder.binding.itemText.isSingleLine = true
            holder.binding.itemText.ellipsize = TextUtils.TruncateAt.END
        }

        // 设置点击回调
        holder.itemView.setClickDebounced {
            onItemClick(item)
        }
    }
}
