// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): draws each bar (a colour or a gradient) and its value.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class BarChartRenderer extends DataRenderer {
    protected final BarChart mChart;

    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    private RectF bar(BarEntry e) {
        float half = mChart.getData().getBarWidth() / 2f;
        PointF tl = mChart.toPixel(e.getX() - half, e.getY() * mAnimator.getPhaseY());
        PointF br = mChart.toPixel(e.getX() + half, 0f);
        return new RectF(tl.x, Math.min(tl.y, br.y), br.x, Math.max(tl.y, br.y));
    }

    @Override
    public void drawData(Canvas c) {
        // Draws every bar, while MPAndroidChart skips bars outside the visible content area.
        if (mChart.getData() == null) {
            return;
        }
        for (IBarDataSet set : mChart.getData().getDataSets()) {
            List<BarEntry> es = set.getValues();
            for (int i = 0; i < es.size(); i++) {
                RectF r = bar(es.get(i));
                GradientColor g = set instanceof BarDataSet ? ((BarDataSet) set).getGradientColor(i) : null;
                mRenderPaint.setStyle(Paint.Style.FILL);
                if (g != null) {
                    mRenderPaint.setShader(new LinearGradient(r.left, r.top, r.left, r.bottom, g.getStartColor(), g.getEndColor(), Shader.TileMode.CLAMP));
                } else {
                    mRenderPaint.setShader(null);
                    mRenderPaint.setColor(set.getColor(i));
                }
                c.drawRect(r, mRenderPaint);
            }
            mRenderPaint.setShader(null);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        // Draws values however many bars there are, while MPAndroidChart draws them only when the
        // visible entry count allows it.
        if (mChart.getData() == null) {
            return;
        }
        for (IBarDataSet s : mChart.getData().getDataSets()) {
            if (!(s instanceof BarDataSet) || !((BarDataSet) s).isDrawValuesEnabled()) {
                continue;
            }
            BarDataSet set = (BarDataSet) s;
            mValuePaint.setColor(set.getValueTextColor());
            mValuePaint.setTextSize(mChart.dp(set.getValueTextSize()));
            for (BarEntry e : set.getValues()) {
                RectF r = bar(e);
                String text = set.getValueFormatter() != null ? set.getValueFormatter().getBarLabel(e) : set.format(e);
                c.drawText(text, r.centerX(), r.top - mChart.dp(4f), mValuePaint);
            }
        }
    }
}
