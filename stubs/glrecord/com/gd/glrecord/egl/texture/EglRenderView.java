// Stand-in for glrecord's EglRenderView (com.gd.glrecord, not served; a renderer's view): a plain FrameLayout that keeps the texture the recorder hands it; with no EGL, nothing is drawn into it.
package com.gd.glrecord.egl.texture;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import egl.core.texture.GlTexture;

public class EglRenderView extends FrameLayout {
    @Nullable
    private GlTexture texture;

    public EglRenderView(Context context) {
        super(context);
    }

    public EglRenderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTexture(GlTexture texture) {
        this.texture = texture;
    }
}
