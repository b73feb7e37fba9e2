// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): an axis: its range, labels, line and grid.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected ValueFormatter mValueFormatter;
    protected Float mAxisMinimum;
    protected Float mAxisMaximum;
    protected float mGranularity = 1f;
    protected int mLabelCount = 6;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected boolean mDrawLabels = true;
    protected float mAxisLineWidth = 1f;
    protected int mAxisLineColor = Color.GRAY;
    protected float mGridLineWidth = 1f;
    protected int mGridColor = Color.LTGRAY;

    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    public void setValueFormatter(ValueFormatter f) {
        mValueFormatter = f;
    }

    public String label(float value) {
        return mValueFormatter != null ? mValueFormatter.getAxisLabel(value, this) : ValueFormatter.plain(value);
    }

    /**
     * Gives zero when unset, where the real axis returns the minimum it worked out from the data.
     */
    public float getAxisMinimum() {
        return mAxisMinimum == null ? 0f : mAxisMinimum;
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public boolean hasAxisMinimum() {
        return mAxisMinimum != null;
    }

    public float getAxisMaximum() {
        return mAxisMaximum == null ? 0f : mAxisMaximum;
    }

    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
    }

    public boolean hasAxisMaximum() {
        return mAxisMaximum != null;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void setLabelCount(int count) {
        // Only raised to two; the real axis also caps the count at 25.
        mLabelCount = Math.max(2, count);
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }

    public void setAxisLineWidth(float width) {
        mAxisLineWidth = width;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public float getGridLineWidth() {
        return mGridLineWidth;
    }

    public void setGridLineWidth(float width) {
        mGridLineWidth = width;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }
}
