/*
 * Lists packages for single selection, tracking the chosen one by packageUuid in the adapter-wide
 * selectedId. Clicking a row clears the previously selected row, records the new id and redraws
 * both rows with the "update" payload, then reports the package through select. Each bind draws
 * the row as selected or unselected depending only on whether its uuid equals selectedId.
 */
package anki.main.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import ui.binding.BaseBindingAdapter
import app.format.DimenUtils
import com.dravevik.studypackage.wrapper.PackageSimpleData
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.databinding.ItemSelectPackageLayoutBinding
import t.ext.setClickDebounced

class SelectPackageAdapter(val select: (PackageSimpleData) -> Unit) :
    BaseBindingAdapter<PackageSimpleData, ItemSelectPackageLayoutBinding>() {
    /**
     * An empty string means nothing is selected, unless a package's uuid is itself empty.
     */
    var selectedId: String = ""

    override fun onBindViewHolder(holder: BindingViewHolder<ItemSelectPackageLayoutBinding>, item: PackageSimpleData) {
        holder.binding.apply {

            this.root.setClickDebounced {
                // Clicking the row that is already selected does nothing and does not call select
                // again.
                if (selectedId == item.packageUuid) {
                    return@setClickDebounced
                }
                // 取消之前选中的项并刷新
                for (index in adapterItems.indices) {
                    val packageData = adapterItems[index] as PackageSimpleData
                    if (packageData.packageUuid == selectedId) {
                        selectedId = ""
                        adapter.notifyItemChanged(index, "update")
                        break
                    }
                }
                // The new id is stored before the rebinds run, so the old row draws as unselected
                // and this row draws as selected.
                selectedId = item.packageUuid
                adapter.notifyItemChanged(holder.absoluteAdapterPosition, "update")
                select.invoke(item)
            }
            packageNameTv.text = item.packageName
            cardNumberTv.text = item.cardNumber.toString()
            // Both branches use the same corner radius and stroke; only the fill colour and sign
            // icon differ.
            if (selectedId == item.packageUuid) {
                selectImage.setImageResource(R.drawable.icon_select_sign)
                layout.background = GradientDrawable().apply {
                    // 设置背景颜色
                    color = ColorStateList.valueOf(Color.parseColor("#61EAEEFC"))
                    // 设置圆角半径，单位是像素
                    cornerRadius = DimenUtils.dp(8).toFloat()
                    val strokeWidth = DimenUtils.dp(2) // 边框的宽度，单位是像素
                    val strokeColor = Color.parseColor("#EAEEFC") // 边框的颜色
                    setStroke(strokeWidth, strokeColor)
                }
            } else {
                layout.background = GradientDrawable().apply {
                    // 设置背景颜色
                    color = ColorStateList.valueOf(Color.WHITE)
                    // 设置圆角半径，单位是像素
                    cornerRadius = DimenUtils.dp(8).toFloat()
                    val strokeWidth = DimenUtils.dp(2) // 边框的宽度，单位是像素
                    val strokeColor = Color.parseColor("#EAEEFC") // 边框的颜色
                    setStroke(strokeWidth, strokeColor)
                }
                selectImage.setImageResource(R.drawable.icon_unselect_sign)
            }
        }
    }
}
