// Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide, not served here; listener.GuideViewParentIsNullListener stands in the tree): one view to leave undimmed, and how.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

public class HighLight {
    public enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

    final View view;
    final Shape shape;
    final int round;
    final int padding;
    final RelativeGuide relativeGuide;

    HighLight(View view, Shape shape, int round, int padding, RelativeGuide relativeGuide) {
        this.view = view;
        this.shape = shape;
        this.round = round;
        this.padding = padding;
        this.relativeGuide = relativeGuide;
    }

    /** The view's rectangle, grown by the padding, in the coordinates of the given root. */
    public RectF getRectF(View root) {
        int[] v = new int[2];
        int[] r = new int[2];
        view.getLocationInWindow(v);
        root.getLocationInWindow(r);
        float left = v[0] - r[0];
        float top = v[1] - r[1];
        return new RectF(left - padding, top - padding, left + view.getWidth() + padding, top + view.getHeight() + padding);
    }
}
