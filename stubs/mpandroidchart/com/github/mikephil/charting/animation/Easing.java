// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): easing curves for the chart animations.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public final class Easing {
    private Easing() {
    }

    public interface EasingFunction extends TimeInterpolator {
    }

    /**
     * Only four curves exist here; the real class has many more.
     */
    public static final EasingFunction Linear = t -> t;
    public static final EasingFunction EaseInQuad = t -> t * t;
    public static final EasingFunction EaseOutQuad = t -> -t * (t - 2f);
    public static final EasingFunction EaseInOutQuad = t -> {
        float v = t * 2f;
        if (v < 1f) {
            return 0.5f * v * v;
        }
        v -= 1f;
        return -0.5f * (v * (v - 2f) - 1f);
    };
}
