// Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide, not served here; listener.GuideViewParentIsNullListener stands in the tree): draws a highlight's hole and places its relative guide.
package com.app.hubert.guide.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public final class RelativeGuideAccess {
    private RelativeGuideAccess() {
    }

    public static void draw(Canvas canvas, HighLight h, RectF r, Paint clear) {
        switch (h.shape) {
            case CIRCLE:
                canvas.drawCircle(r.centerX(), r.centerY(), Math.max(r.width(), r.height()) / 2, clear);
                break;
            case OVAL:
                canvas.drawOval(r, clear);
                break;
            case ROUND_RECTANGLE:
                canvas.drawRoundRect(r, h.round, h.round, clear);
                break;
            default:
                canvas.drawRect(r, clear);
                break;
        }
    }

    public static void place(FrameLayout root, HighLight h) {
        RelativeGuide g = h.relativeGuide;
        if (g == null) {
            return;
        }
        View view = LayoutInflater.from(root.getContext()).inflate(g.layout, root, false);
        view.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.AT_MOST));
        RectF r = h.getRectF(root);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        switch (g.gravity) {
            case Gravity.TOP:
                lp.leftMargin = (int) r.left;
                lp.topMargin = (int) (r.top - view.getMeasuredHeight() - g.padding);
                break;
            case Gravity.LEFT:
                lp.leftMargin = (int) (r.left - view.getMeasuredWidth() - g.padding);
                lp.topMargin = (int) r.top;
                break;
            case Gravity.RIGHT:
                lp.leftMargin = (int) (r.right + g.padding);
                lp.topMargin = (int) r.top;
                break;
            default:
                lp.leftMargin = (int) r.left;
                lp.topMargin = (int) (r.bottom + g.padding);
                break;
        }
        root.addView(view, lp);
    }
}
