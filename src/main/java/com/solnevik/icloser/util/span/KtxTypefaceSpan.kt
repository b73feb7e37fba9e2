/*
 * Applies a given Typeface to a span of text, both when the text is drawn and when it is measured.
 * Both overrides go through applyTypefaceStyle, which fakes any bold or italic the paint already
 * had that the new typeface lacks. The paint's typeface is then replaced. The superclass never
 * sees the typeface, because the empty family name is all it gets.
 */
package com.solnevik.icloser.util.span

import android.graphics.Paint
import android.graphics.Typeface
import android.os.Parcel
import android.os.Parcelable
import android.text.TextPaint
import android.text.style.TypefaceSpan

class KtxTypefaceSpan(newType: Typeface) : TypefaceSpan("") {
    private val typeface: Typeface = newType

    override fun updateDrawState(ds: TextPaint) {
        applyTypefaceStyle(ds, typeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypefaceStyle(paint, typeface)
    }

    companion object {

        fun getCREATOR(): Parcelable.Creator<KtxTypefaceSpan> {
            return CREATOR
        }
        // 不支持从Parcel还原，createFromParcel始终返回null
        private val CREATOR: Parcelable.Creator<KtxTypefaceSpan> =
            object : Parcelable.Creator<KtxTypefaceSpan> {
                override fun createFromParcel(source: Parcel): KtxTypefaceSpan? {
                    return null
                }

                override fun newArray(size: Int): Array<KtxTypefaceSpan?> {
                    return arrayOfNulls(size)
                }
            }

        private fun applyTypefaceStyle(paint: Paint, tf: Typeface?) {
            if (tf == null) return
            // A paint with no typeface counts as NORMAL, so nothing is faked for it.
            val newStyle = paint.typeface?.style ?: Typeface.NORMAL
            // These are the style bits the paint had but tf lacks. For example, a paint at
            // BOLD_ITALIC (3) and tf at ITALIC (2) gives 3 and ~2 = 1, so only bold is faked.
            val fake = newStyle and tf.style.inv()
            if ((fake and Typeface.BOLD) != 0) {
                paint.isFakeBoldText = true
            }
            if ((fake and Typeface.ITALIC) != 0) {
                // A negative skew slants glyphs to the right, which imitates italic.
                paint.textSkewX = -0.25f
            }
            paint.typeface = tf
        }

    }
}
