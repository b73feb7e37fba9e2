// Stand-in for uCrop (com.github.yalantis:ucrop, not served here): the dimmed frame around the crop area; the area is the
// largest centred rectangle of the target aspect ratio inside the picture (the whole picture in freestyle mode).
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Unlike uCrop's overlay, this crop frame cannot be dragged or resized by touch, even in freestyle
 * mode; it changes only when the mode, the ratio or the image bounds change.
 */
public class OverlayView extends View {
    public static final int FREESTYLE_CROP_MODE_DISABLE = 0;
    public static final int FREESTYLE_CROP_MODE_ENABLE = 1;

    private int freestyleCropMode = FREESTYLE_CROP_MODE_DISABLE;
    private float targetAspectRatio = 1f;
    private final RectF cropRect = new RectF();
    private final RectF bounds = new RectF();
    private final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frame.setStyle(Paint.Style.STROKE);
        frame.setColor(Color.WHITE);
        frame.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setFreestyleCropMode(int mode) {
        freestyleCropMode = mode;
        update();
    }

    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        update();
    }

    void setImageBounds(RectF imageRect) {
        bounds.set(imageRect);
        update();
    }

    RectF getCropViewRect() {
        return cropRect;
    }

    private void update() {
        if (freestyleCropMode == FREESTYLE_CROP_MODE_ENABLE || targetAspectRatio <= 0 || bounds.isEmpty()) {
            cropRect.set(bounds);
        } else {
            float w = bounds.width();
            float h = w / targetAspectRatio;
            if (h > bounds.height()) {
                h = bounds.height();
                w = h * targetAspectRatio;
            }
            cropRect.set(bounds.centerX() - w / 2, bounds.centerY() - h / 2, bounds.centerX() + w / 2, bounds.centerY() + h / 2);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropRect.isEmpty()) {
            return;
        }
        Path dim = new Path();
        dim.setFillType(Path.FillType.EVEN_ODD);
        dim.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        dim.addRect(cropRect, Path.Direction.CW);
        canvas.drawColor(Color.TRANSPARENT);
        Paint shade = new Paint();
        shade.setColor(0x8C000000);
        canvas.drawPath(dim, shade);
        canvas.drawRect(cropRect, frame);
    }
}
