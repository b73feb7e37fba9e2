/*
 * Applies the default picker style: selected text is dark, bold and 26 dp, unselected text is
 * lighter and 18 dp.
 */
package com.solnevik.schedule.ktxs

import android.graphics.Color

import me.jessyan.autosize.utils.AutoSizeUtils
import me.simple.picker.widget.TextPickerView

/**
 * 选择器默认配置
 */
fun TextPickerView.defaultInit() {
    selectedTextColor = Color.parseColor("#32323E")
    unSelectedTextColor = Color.parseColor("#B7BAC3")
    // The sizes are dp values converted to pixels for the current screen via AutoSizeUtils.
    selectedTextSize = AutoSizeUtils.dp2px(context, 26f)
    unSelectedTextSize = AutoSizeUtils.dp2px(context, 18f)
    selectedIsBold = true
}
