/*
 * Builds a white, wrap-sized popup around the inflated layout, and each addItem call appends one
 * padded black text row to it, so rows appear in call order. Being focusable and
 * outside-touchable, it takes input while shown, and a tap outside it closes it.
 */
package com.solnevik.schedule.fragments

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.solnevik.schedule.databinding.PopupwindowBinding
import me.jessyan.autosize.utils.AutoSizeUtils
import t.ext.setClickDebounced

/** A pop-up menu (popupwindow's bare list): one row of text an item, each with its own tap. */
class SuperPopWindow(context: Context) : PopupWindow(context) {

    private val binding = PopupwindowBinding.inflate(LayoutInflater.from(context))

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
    }

    fun addItem(text: String, onClick: (View) -> Unit) {
        val item = TextView(binding.root.context)
        // 14 dp of padding on every side, converted to pixels for this screen.
        val padding = AutoSizeUtils.dp2px(item.context, 14f)
        item.text = text
        item.setTextColor(Color.BLACK)
        item.setPadding(padding, padding, padding, padding)
        setClickDebounced(item, onClick)
        binding.layout.addView(item)
    }
}
