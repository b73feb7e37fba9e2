// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): a line chart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.renderer.LineChartRenderer;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new LineChartRenderer(this, mAnimator, mViewPortHandler);
    }

    /**
     * Adds 0.3 x padding on each side; the real chart adds none.
     */
    @Override
    protected float xPadding() {
        return 0.3f;
    }
}
