package com.solnevik.schedule.ktxs.span

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

/**
 * Builds styled text piece by piece: each [text] call appends a piece with its own size (dp),
 * colour and weight; [mSpanBuilder] is the result.
 */
class KtxSpan {
    val mSpanBuilder = SpannableStringBuilder()

    fun text(
        text: CharSequence,
        textSize: Int? = null,
        textColor: Int? = null,
        foregroundColor: Int? = null,
        typeface: Typeface? = null
    ): KtxSpan {
        val start = mSpanBuilder.length
        mSpanBuilder.append(text)
        val end = mSpanBuilder.length
        textSize?.let { mSpanBuilder.setSpan(AbsoluteSizeSpan(it, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        (textColor ?: foregroundColor)?.let {
            mSpanBuilder.setSpan(ForegroundColorSpan(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        typeface?.let { mSpanBuilder.setSpan(StyleSpan(it.style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        return this
    }
}
