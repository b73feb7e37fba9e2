/*
 * Caps the field at 10 characters, rejecting a single typed space and trimming inserted text to
 * the room left.
 */
package com.solnevik.schedule.dialogs

import android.text.InputFilter
import android.text.Spanned

internal object ContentInputFilter : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        if (source == " ") {
            return ""
        }
        // With 8 characters and 2 selected, length is 6 and keep is 4, so a 5-character paste
        // keeps 4.
        val length = (dest?.length ?: 0) - (dend - dstart)
        // 当输入内容达到10个汉字时，继续输入将阻止
        val keep = 10 - length
        if (keep <= 0) {
            return ""
        }
        if (keep >= end - start) {
            return null
        }
        return source?.subSequence(start, start + keep)
    }
}
