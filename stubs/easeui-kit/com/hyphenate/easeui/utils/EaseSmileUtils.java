// Stand-in for the app's customised EaseIMKit EaseSmileUtils (replaces the served ease-im-kit 3.9.2 class of the same name, which lacks
// getEmojiTips): emoji codes in a text become the kit's emoji images (EaseDefaultEmojiconDatas), and a tip text gets a leading icon.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas;

public class EaseSmileUtils {
    /** The text with each emoji code (e.g. "[):]") shown as its emoji image, sized to the text. */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        SpannableString spannable = new SpannableString(text != null ? text : "");
        String s = spannable.toString();
        for (EaseEmojicon emoji : EaseDefaultEmojiconDatas.getData()) {
            String code = emoji.getEmojiText();
            if (code == null || code.isEmpty() || emoji.getIcon() == 0) continue;
            for (int i = s.indexOf(code); i >= 0; i = s.indexOf(code, i + code.length())) {
                if (spannable.getSpans(i, i + code.length(), ImageSpan.class).length > 0) continue;
                spannable.setSpan(new ImageSpan(context, emoji.getIcon(), ImageSpan.ALIGN_BOTTOM), i, i + code.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    /** The tip text led by the icon (at the icon's own size). */
    public static Spannable getEmojiTips(String content, Drawable icon) {
        SpannableString spannable = new SpannableString(" " + (content != null ? content : ""));
        if (icon != null) {
            if (icon.getBounds().isEmpty()) icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            spannable.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BOTTOM), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
