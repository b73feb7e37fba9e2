/*
 * Collects text into one SpannableStringBuilder, spanning each appended piece only over its own
 * range, and returns that builder.
 */
package app.format.span

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

/**
 * Builds styled text piece by piece; each piece may have its own typeface style, colour and size
 * (in dp).
 */
class SpanTextBuilder {

    private val text = SpannableStringBuilder()

    fun append(
        piece: CharSequence,
        typeface: Typeface? = null,
        foregroundColor: Int? = null,
        fontSize: Int? = null
    ): SpanTextBuilder {
        // start and end cover just this piece: appending "ab" after "xyz" spans 3 to 5, and
        // EXCLUSIVE_EXCLUSIVE keeps later appends from taking on the style.
        val start = text.length
        text.append(piece)
        val end = text.length
        // Only the typeface's style, such as bold or italic, is applied, not its family.
        typeface?.let { text.setSpan(StyleSpan(it.style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        foregroundColor?.let { text.setSpan(ForegroundColorSpan(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        // The true flag makes the size dip-based.
        fontSize?.let { text.setSpan(AbsoluteSizeSpan(it, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        return this
    }

    /**
     * Returns the builder itself, not a copy, so later appends also change text already handed
     * out.
     */
    fun build(): SpannableStringBuilder = text
}
