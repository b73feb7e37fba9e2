// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): the phase (0 to 1) a chart is drawn at while it animates in.
package com.github.mikephil.charting.animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.animation.TimeInterpolator;

public class ChartAnimator {
    private final ValueAnimator.AnimatorUpdateListener listener;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        this.listener = listener;
    }

    public float getPhaseX() {
        return mPhaseX;
    }

    public void setPhaseX(float phase) {
        mPhaseX = phase;
    }

    public float getPhaseY() {
        return mPhaseY;
    }

    public void setPhaseY(float phase) {
        mPhaseY = phase;
    }

    /**
     * Takes any TimeInterpolator, where the real animateX and animateY take an
     * Easing.EasingFunction.
     */
    public void animateX(int duration, TimeInterpolator easing) {
        start("phaseX", duration, easing);
    }

    public void animateY(int duration, TimeInterpolator easing) {
        start("phaseY", duration, easing);
    }

    private void start(String property, int duration, TimeInterpolator easing) {
        ObjectAnimator a = ObjectAnimator.ofFloat(this, property, 0f, 1f);
        a.setDuration(duration);
        if (easing != null) {
            a.setInterpolator(easing);
        }
        a.addUpdateListener(listener);
        a.start();
    }
}
