// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): draws each line (straight or smoothed), its fill, circles and values.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class LineChartRenderer extends DataRenderer {
    protected final LineChart mChart;

    public LineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        if (mChart.getData() == null) {
            return;
        }
        for (LineDataSet set : mChart.getData().getDataSets()) {
            List<Entry> es = set.getValues();
            if (es.isEmpty()) {
                continue;
            }
            Path line = new Path();
            PointF prev = null;
            for (int i = 0; i < es.size(); i++) {
                PointF p = mChart.toPixel(es.get(i).getX(), es.get(i).getY() * mAnimator.getPhaseY());
                if (prev == null) {
                    line.moveTo(p.x, p.y);
                } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER || set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                    float dx = (p.x - prev.x) * 0.5f;
                    line.cubicTo(prev.x + dx, prev.y, p.x - dx, p.y, p.x, p.y);
                } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                    line.lineTo(p.x, prev.y);
                    line.lineTo(p.x, p.y);
                } else {
                    line.lineTo(p.x, p.y);
                }
                prev = p;
            }
            if (set.isDrawFilledEnabled()) {
                PointF first = mChart.toPixel(es.get(0).getX(), 0f);
                // Fills down to the bottom of the content area, while MPAndroidChart fills down to
                // a line given by the set's fill formatter.
                float bottom = mChart.getContentRect().bottom;
                Path fill = new Path(line);
                fill.lineTo(prev.x, bottom);
                fill.lineTo(first.x, bottom);
                fill.close();
                Drawable d = set.getFillDrawable();
                if (d != null) {
                    c.save();
                    c.clipPath(fill);
                    d.setBounds((int) first.x, (int) mChart.getContentRect().top, (int) prev.x, (int) bottom);
                    d.draw(c);
                    c.restore();
                } else {
                    // Uses the line colour and a fixed alpha of 60, while MPAndroidChart uses the
                    // set's own fill colour and a default alpha of 85.
                    mRenderPaint.setStyle(Paint.Style.FILL);
                    mRenderPaint.setColor(set.getColor());
                    mRenderPaint.setAlpha(60);
                    c.drawPath(fill, mRenderPaint);
                    mRenderPaint.setAlpha(255);
                }
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setStrokeWidth(mChart.dp(set.getLineWidth()));
            c.drawPath(line, mRenderPaint);
            if (set.isDrawCirclesEnabled()) {
                mRenderPaint.setStyle(Paint.Style.FILL);
                for (Entry e : es) {
                    PointF p = mChart.toPixel(e.getX(), e.getY() * mAnimator.getPhaseY());
                    mRenderPaint.setColor(set.getCircleColor());
                    c.drawCircle(p.x, p.y, mChart.dp(set.getCircleRadius()), mRenderPaint);
                    if (set.isDrawCircleHoleEnabled()) {
                        mRenderPaint.setColor(0xFFFFFFFF);
                        c.drawCircle(p.x, p.y, mChart.dp(set.getCircleRadius()) / 2f, mRenderPaint);
                    }
                }
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        if (mChart.getData() == null) {
            return;
        }
        for (LineDataSet set : mChart.getData().getDataSets()) {
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            mValuePaint.setColor(set.getValueTextColor());
            mValuePaint.setTextSize(mChart.dp(set.getValueTextSize()));
            for (Entry e : set.getValues()) {
                String text = set.getValueFormatter() != null ? set.getValueFormatter().getPointLabel(e) : set.format(e);
                PointF p = mChart.toPixel(e.getX(), e.getY() * mAnimator.getPhaseY());
                // Raises the text by the circle radius plus 4 dp, while MPAndroidChart offsets it
                // by 1.75 times the circle radius, halved when circles are off.
                c.drawText(text, p.x, p.y - mChart.dp(set.getCircleRadius() + 4f), mValuePaint);
            }
        }
    }
}
