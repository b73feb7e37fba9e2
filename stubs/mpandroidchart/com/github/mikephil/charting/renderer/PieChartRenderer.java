// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): draws the slices, the hole with its centre text, and the
// labels (inside the slices, or outside on a bent line).
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PieChartRenderer extends DataRenderer {
    protected final PieChart mChart;
    protected final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mEntryLabelsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mEntryLabelsPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void drawData(Canvas c) {
        if (mChart.getData() == null) {
            return;
        }
        PieDataSet set = mChart.getData().getDataSet();
        RectF circle = mChart.getCircleBox();
        float total = mChart.total();
        float angle = mChart.getRotationAngle();
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = total <= 0 ? 0 : set.getEntryForIndex(i).getValue() / total * 360f * mAnimator.getPhaseY();
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(set.getColor(i));
            // Subtracts the slice space straight from the sweep in degrees, while MPAndroidChart
            // treats it as a pixel gap and converts it to an angle.
            c.drawArc(circle, angle, Math.max(0f, sweep - set.getSliceSpace()), true, mRenderPaint);
            angle += sweep;
        }
        if (mChart.isDrawHoleEnabled()) {
            float r = circle.width() / 2f;
            mHolePaint.setColor(mChart.getTransparentCircleColor());
            mHolePaint.setAlpha(mChart.getTransparentCircleAlpha());
            c.drawCircle(circle.centerX(), circle.centerY(), r * mChart.getTransparentCircleRadius() / 100f, mHolePaint);
            mHolePaint.setColor(mChart.getHoleColor());
            mHolePaint.setAlpha(255);
            c.drawCircle(circle.centerX(), circle.centerY(), r * mChart.getHoleRadius() / 100f, mHolePaint);
        }
        CharSequence center = mChart.getCenterText();
        if (mChart.isDrawCenterTextEnabled() && center != null) {
            // Fixed colour and 12 dp size, while MPAndroidChart draws the centre text with its own
            // centre text paint, whose colour and size the chart can set.
            mValuePaint.setColor(0xFF333333);
            mValuePaint.setTextSize(mChart.dp(12f));
            c.drawText(center.toString(), circle.centerX(), circle.centerY() + mChart.dp(4f), mValuePaint);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        if (mChart.getData() == null) {
            return;
        }
        PieDataSet set = mChart.getData().getDataSet();
        RectF circle = mChart.getCircleBox();
        float r = circle.width() / 2f;
        float total = mChart.total();
        float angle = mChart.getRotationAngle();
        mValuePaint.setColor(set.getValueTextColor());
        mValuePaint.setTextSize(mChart.dp(set.getValueTextSize()));
        mEntryLabelsPaint.setColor(mChart.getEntryLabelColor());
        mEntryLabelsPaint.setTextSize(mChart.dp(mChart.getEntryLabelTextSize()));
        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setColor(set.getValueLineColor());
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = total <= 0 ? 0 : e.getValue() / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2f);
            angle += sweep;
            // Only the Y value position decides where both the value and the entry label go;
            // MPAndroidChart places entry labels by the X value position.
            boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
            float inner = outside ? r * set.getValueLinePart1OffsetPercentage() / 100f : r * 0.7f;
            float sx = circle.centerX() + (float) Math.cos(mid) * inner;
            float sy = circle.centerY() + (float) Math.sin(mid) * inner;
            float tx = sx;
            float ty = sy;
            if (outside) {
                float len1 = r * (1f + set.getValueLinePart1Length()) - inner;
                float mx = sx + (float) Math.cos(mid) * len1;
                float my = sy + (float) Math.sin(mid) * len1;
                tx = mx + (Math.cos(mid) >= 0 ? 1 : -1) * r * set.getValueLinePart2Length();
                ty = my;
                c.drawLine(sx, sy, mx, my, line);
                c.drawLine(mx, my, tx, ty, line);
            }
            float value = mChart.isUsePercentValuesEnabled() && total > 0 ? e.getValue() / total * 100f : e.getValue();
            String text = set.getValueFormatter() != null ? set.getValueFormatter().getPieLabel(value, e) : set.format(e);
            if (set.isDrawValuesEnabled()) {
                c.drawText(text, tx, ty, mValuePaint);
            }
            if (mChart.isDrawEntryLabelsEnabled() && e.getLabel() != null) {
                c.drawText(e.getLabel(), tx, ty + mChart.dp(mChart.getEntryLabelTextSize() + 2f), mEntryLabelsPaint);
            }
        }
    }
}
