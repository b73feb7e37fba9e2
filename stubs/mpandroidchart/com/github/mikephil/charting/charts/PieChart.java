// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): a pie (or ring) chart; a tap on a slice reports it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.renderer.PieChartRenderer;

public class PieChart extends Chart<PieData> {
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private float mHoleRadius = 50f;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private float mTransparentCircleRadius = 55f;
    private boolean mDrawCenterText = true;
    private CharSequence mCenterText = "";
    private float mRotationAngle = 270f;
    private boolean mRotationEnabled = true;
    private boolean mUsePercentValues;
    private boolean mDrawEntryLabels = true;
    private int mEntryLabelColor = Color.WHITE;
    private float mEntryLabelTextSize = 13f;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public float total() {
        float sum = 0f;
        if (mData != null) {
            PieDataSet set = mData.getDataSet();
            for (int i = 0; i < set.getEntryCount(); i++) {
                sum += set.getEntryForIndex(i).getValue();
            }
        }
        return sum;
    }

    /** The square the pie is drawn in: the content area less room for outside labels. */
    public RectF getCircleBox() {
        RectF c = getContentRect();
        float size = Math.min(c.width(), c.height()) * 0.7f;
        return new RectF(c.centerX() - size / 2, c.centerY() - size / 2, c.centerX() + size / 2, c.centerY() + size / 2);
    }

    /**
     * Only taps are handled: dragging never rotates the pie, though the real chart rotates on drag
     * when rotation is enabled, its default.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getActionMasked() != MotionEvent.ACTION_UP || mData == null || !mHighlightPerTapEnabled) {
            return super.onTouchEvent(event);
        }
        RectF box = getCircleBox();
        float dx = event.getX() - box.centerX();
        float dy = event.getY() - box.centerY();
        double dist = Math.hypot(dx, dy);
        float r = box.width() / 2f;
        int hit = -1;
        if (dist <= r && (!mDrawHole || dist >= r * mHoleRadius / 100f)) {
            float a = (float) Math.toDegrees(Math.atan2(dy, dx));
            float rel = ((a - mRotationAngle) % 360f + 360f) % 360f;
            float total = total();
            float acc = 0f;
            PieDataSet set = mData.getDataSet();
            for (int i = 0; i < set.getEntryCount() && total > 0; i++) {
                acc += set.getEntryForIndex(i).getValue() / total * 360f;
                if (rel <= acc) {
                    hit = i;
                    break;
                }
            }
        }
        // Every hit is reported again and nothing gets highlighted; the real chart highlights the
        // slice and a second tap on it reports nothing selected.
        if (mSelectionListener != null) {
            if (hit >= 0) {
                mSelectionListener.onValueSelected(mData.getDataSet().getEntryForIndex(hit), new Highlight(hit, mData.getDataSet().getEntryForIndex(hit).getValue(), 0));
            } else {
                mSelectionListener.onNothingSelected();
            }
        }
        performClick();
        return true;
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public int getHoleColor() {
        return mHoleColor;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public float getHoleRadius() {
        return mHoleRadius;
    }

    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    public int getTransparentCircleColor() {
        return mTransparentCircleColor;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public int getTransparentCircleAlpha() {
        return mTransparentCircleAlpha;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    public float getTransparentCircleRadius() {
        return mTransparentCircleRadius;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    public boolean isDrawCenterTextEnabled() {
        return mDrawCenterText;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public boolean isRotationEnabled() {
        return mRotationEnabled;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isDrawEntryLabelsEnabled() {
        return mDrawEntryLabels;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public int getEntryLabelColor() {
        return mEntryLabelColor;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    public float getEntryLabelTextSize() {
        return mEntryLabelTextSize;
    }

    public void setEntryLabelTextSize(float size) {
        mEntryLabelTextSize = size;
    }
}
