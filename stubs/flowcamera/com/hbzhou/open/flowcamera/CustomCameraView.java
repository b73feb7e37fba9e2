// Stand-in for FlowCamera (com.github.hbzhou:FlowCamera, not served here): the camera screen's view. No camera can
// be opened here, so it is a plain dark frame that holds the place of the preview.
package com.hbzhou.open.flowcamera;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CustomCameraView extends FrameLayout {
    public CustomCameraView(Context context) {
        this(context, null);
    }

    public CustomCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }
}
