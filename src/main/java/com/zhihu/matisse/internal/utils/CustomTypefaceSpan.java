/*
 * Text span that draws and measures text with a given Typeface object rather than a family name.
 * When the paint's current style asks for bold or italic that the new typeface lacks, it imitates
 * them with fake-bold text and a negative skew before swapping in the typeface.
 */
package com.zhihu.matisse.internal.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface type) {
        super(family);
        typeface = type;
    }

    private static void applyTypeface(Paint paint, Typeface newType) {
        Typeface oldType = paint.getTypeface();
        int oldTypeStyle = oldType == null ? 0 : oldType.getStyle();
        // Keeps only the style bits the new typeface does not provide: old BOLD_ITALIC (3) and new
        // ITALIC (2) give 3 & ~2 = 1, so only bold is faked.
        int fakeStyle = oldTypeStyle & ~newType.getStyle();
        if ((fakeStyle & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fakeStyle & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(newType);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }
}
