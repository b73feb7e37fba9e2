/*
 * Styles a TextPickerView with bold dark selected text at 26dp and lighter unselected text at
 * 18dp, with the sizes turned into pixels by AutoSizeUtils.
 */
package app.format

import android.graphics.Color
import me.jessyan.autosize.utils.AutoSizeUtils
import me.simple.picker.widget.TextPickerView

fun TextPickerView.defaultInit() {
    this.setSelectedTextColor(Color.parseColor("#32323E"))
    this.setUnSelectedTextColor(Color.parseColor("#B7BAC3"))
    this.setSelectedTextSize(AutoSizeUtils.dp2px(context, 26f))
    this.setUnSelectedTextSize(AutoSizeUtils.dp2px(context, 18f))
    this.setSelectedIsBold(true)
}
