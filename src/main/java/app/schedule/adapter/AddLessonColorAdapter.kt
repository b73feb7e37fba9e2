/*
 * Binds the row where a lesson's name and color are entered, handing history names, the color
 * list, gestures and input listeners to a CommonAddLessonColorAndHistory helper. A new helper is
 * built on every bind and set up in a fixed order: history list, color list, gestures, colors,
 * history names, then listeners. The helper from the latest bind is kept so that callers outside
 * the list can check the picker state and collapse it.
 */
package app.schedule.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.item.AddLessonColorItem
import com.solnevik.schedule.databinding.ItemAddlessonColorBinding
import com.solnevik.schedule.itembinders.CommonAddLessonColorAndHistory
import ui.binding.BaseBindingAdapter

class AddLessonColorAdapter(
    val context: Context,
    private val outRecyclerView: RecyclerView
) : BaseBindingAdapter<AddLessonColorItem, ItemAddlessonColorBinding>() {
    /**
     * Replaced on every onBindViewHolder, so it always refers to the most recently bound item;
     * while it is null, collapseColorPicker does nothing and isColorPickerExpanded returns false.
     */
    private var colorHistory: CommonAddLessonColorAndHistory? = null

    fun collapseColorPicker() {
        // The history adapter is refreshed only when delete mode is actually switched off, so
        // collapsing an already collapsed picker redraws nothing.
        if(colorHistory?.lessonInputBinder?.isDeleteMode == true){
            colorHistory?.lessonInputBinder?.isDeleteMode = false
            colorHistory?.historyClassNameAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * "Expanded" is read from the binder's delete mode; a missing helper or binder counts as not
     * expanded.
     */
    fun isColorPickerExpanded(): Boolean {
        return colorHistory?.lessonInputBinder?.isDeleteMode == true
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemAddlessonColorBinding>,
        item: AddLessonColorItem,
    ) {
        val binding = holder.binding
        val holderView = CommonAddLessonColorAndHistory.HolderView(
            binding.etClassName,
            binding.tipsEdt,
            binding.rvClassNameHistory,
            binding.rvColor,
            binding.tvLessonColor,
            binding.viewLineLessonColor,
            binding.tvTips,
            binding.colorShadow,
        )
        colorHistory =
            CommonAddLessonColorAndHistory(context, item, holderView)
        colorHistory?.setupHistoryList()
        // 颜色列表
        colorHistory?.setupColorList()
        // 手势检测
        colorHistory?.initGestureDetector()

        // A null themeId falls back to 0.
        colorHistory?.bindColors(item.themeId ?: 0, item.colorId)

        colorHistory?.loadHistoryNames()

        // 绑定监听器
        colorHistory?.bindInputListeners()



        binding.rvClassNameHistory.outRecyclerView = outRecyclerView
        binding.etClassName.setText(item.className)
        // All three shadowed views use the same size values and the same add-lesson shadow color.
        setShadow(
            binding.dialogTop, 8f, ContextCompat.getColor(
                App.app, R.color.add_lesson_shadow_color
            ), 6f
        )
        setShadow(
            binding.colorShadow, 8f, ContextCompat.getColor(
                App.app, R.color.add_lesson_shadow_color
            ), 6f
        )
        setShadow(
            binding.tipsShadow, 8f, ContextCompat.getColor(
                App.app, R.color.add_lesson_shadow_color
            ), 6f
        )
    }


    /**
     * The item's own itemId serves as the row's id.
     */
    override fun getItemId(item: AddLessonColorItem): Long {
        return item.itemId
    }


}
