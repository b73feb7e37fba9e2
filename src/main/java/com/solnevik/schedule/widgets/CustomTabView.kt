package com.solnevik.schedule.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.solnevik.schedule.databinding.CustomTabItemLayoutBinding

/**
 * The main screen's bottom tab bar: one custom_tab_item_layout per tab, in a row of equal widths.
 * A tap selects that tab and reports its index.
 */
class CustomTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val items = ArrayList<CustomTabItemLayoutBinding>()
    var onTabSelected: ((index: Int) -> Unit)? = null

    init {
        orientation = HORIZONTAL
    }

    fun setTabs(titles: List<String>) {
        removeAllViews()
        items.clear()
        titles.forEachIndexed { index, title ->
            val item = CustomTabItemLayoutBinding.inflate(LayoutInflater.from(context), this, false)
            item.customTabText.text = title
            item.root.setOnClickListener { onTabSelected?.invoke(index) }
            addView(item.root, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            items.add(item)
        }
    }

    fun select(index: Int) {
        items.forEachIndexed { i, item ->
            item.root.isSelected = i == index
            item.customTabText.setTextColor(if (i == index) SELECTED_COLOR else NORMAL_COLOR)
        }
    }

    private companion object {
        val SELECTED_COLOR = Color.parseColor("#6275CE")
        val NORMAL_COLOR = Color.parseColor("#8A8A8A")
    }
}
