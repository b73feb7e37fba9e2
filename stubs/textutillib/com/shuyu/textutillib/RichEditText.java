// Stand-in for TextUtilLib (com.github.CarGuo:TextUtilLib, not served here): the post editor's text field.
package com.shuyu.textutillib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class RichEditText extends EditText {
    public RichEditText(Context context) {
        super(context);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
