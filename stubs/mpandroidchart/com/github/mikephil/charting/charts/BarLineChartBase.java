// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): a chart with x and y axes: it maps values to pixels
// over the data's range (spread by the viewport's x scale, scrolled by dragging) and draws the axes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    private boolean mDrawGridBackground;
    private float mScroll;
    private float mLastX;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The real chart starts with zero extra offsets.
        setExtraOffsets(10f, 10f, 10f, 20f);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    protected float xPadding() {
        return 0.5f;
    }

    private float[] ranges() {
        // Y always includes zero, and only the x and left y minimums are read; the real axes fit y
        // to the data and honour set maximums.
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = 0f, yMax = -Float.MAX_VALUE;
        for (Object s : mData.getDataSets()) {
            List<? extends Entry> es = s instanceof DataSet ? ((DataSet<?>) s).getValues() : ((IBarDataSet) s).getValues();
            for (Entry e : es) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) {
            xMin = 0;
            xMax = 1;
        }
        if (mXAxis.hasAxisMinimum()) {
            xMin = mXAxis.getAxisMinimum();
        }
        if (mAxisLeft.hasAxisMinimum()) {
            yMin = mAxisLeft.getAxisMinimum();
        }
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
        yMax += (yMax - yMin) * mAxisLeft.getSpaceTop() / 100f;
        return new float[]{xMin - xPadding(), xMax + xPadding(), yMin, yMax};
    }

    /** The pixel of a value, before scrolling. */
    public PointF toPixel(float x, float y) {
        RectF c = getContentRect();
        float[] r = ranges();
        float width = c.width() * Math.max(1f, mViewPortHandler.getScaleX());
        float px = c.left + (x - r[0]) / (r[1] - r[0]) * width - mScroll;
        float py = c.bottom - (y - r[2]) / (r[3] - r[2]) * c.height();
        return new PointF(px, py);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        RectF c = getContentRect();
        float[] r = ranges();
        // Only the left axis is drawn; the right axis, which the real chart shows by default,
        // never is.
        drawYAxis(canvas, c, r);
        canvas.save();
        canvas.clipRect(c.left, 0, c.right, getHeight());
        drawXAxis(canvas, c, r);
        super.drawChart(canvas);
        canvas.restore();
    }

    private void drawXAxis(Canvas canvas, RectF c, float[] r) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        mAxisPaint.setTextAlign(Paint.Align.CENTER);
        mAxisPaint.setTextSize(dp(mXAxis.getTextSize()));
        mAxisPaint.setColor(mXAxis.getTextColor());
        // One label per granularity step; the real axis spaces labels by its label count and uses
        // granularity only as a floor.
        float step = Math.max(mXAxis.getGranularity(), 1e-3f);
        for (float x = (float) Math.ceil((r[0]) / step) * step; x <= r[1]; x += step) {
            PointF p = toPixel(x, r[2]);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mAxisPaint.setColor(mXAxis.getGridColor());
                mAxisPaint.setStrokeWidth(dp(mXAxis.getGridLineWidth()));
                canvas.drawLine(p.x, c.top, p.x, c.bottom, mAxisPaint);
                mAxisPaint.setColor(mXAxis.getTextColor());
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                // Labels always sit below the content, whatever the x axis position, whose real
                // default is top.
                canvas.drawText(mXAxis.label(x), p.x, c.bottom + dp(mXAxis.getTextSize()) + dp(4f), mAxisPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mAxisPaint.setColor(mXAxis.getAxisLineColor());
            mAxisPaint.setStrokeWidth(dp(mXAxis.getAxisLineWidth()));
            canvas.drawLine(c.left, c.bottom, c.right, c.bottom, mAxisPaint);
        }
    }

    private void drawYAxis(Canvas canvas, RectF c, float[] r) {
        if (!mAxisLeft.isEnabled()) {
            return;
        }
        mAxisPaint.setTextAlign(Paint.Align.RIGHT);
        mAxisPaint.setTextSize(dp(mAxisLeft.getTextSize()));
        int n = mAxisLeft.getLabelCount();
        for (int i = 0; i < n; i++) {
            float v = r[2] + (r[3] - r[2]) * i / (n - 1);
            float y = c.bottom - c.height() * i / (n - 1);
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                mAxisPaint.setColor(mAxisLeft.getGridColor());
                mAxisPaint.setStrokeWidth(dp(mAxisLeft.getGridLineWidth()));
                canvas.drawLine(c.left, y, c.right, y, mAxisPaint);
            }
            mAxisPaint.setColor(mAxisLeft.getTextColor());
            if (mAxisLeft.isDrawLabelsEnabled()) {
                canvas.drawText(mAxisLeft.label(v), c.left - dp(4f), y + dp(mAxisLeft.getTextSize()) / 3f, mAxisPaint);
            }
        }
        if (mAxisLeft.isDrawAxisLineEnabled()) {
            mAxisPaint.setColor(mAxisLeft.getAxisLineColor());
            mAxisPaint.setStrokeWidth(dp(mAxisLeft.getAxisLineWidth()));
            canvas.drawLine(c.left, c.top, c.left, c.bottom, mAxisPaint);
        }
        if (mAxisLeft.isDrawZeroLineEnabled() && r[2] <= 0 && r[3] >= 0) {
            mAxisPaint.setColor(mAxisLeft.getZeroLineColor());
            float y = toPixel(0, 0).y;
            canvas.drawLine(c.left, y, c.right, y, mAxisPaint);
        }
    }

    /**
     * Only dragging scrolls, and only once the x scale exceeds one; unlike the real chart, nothing
     * zooms, flings or highlights on tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float max = Math.max(0f, getContentRect().width() * (Math.max(1f, mViewPortHandler.getScaleX()) - 1f));
        if (max <= 0f) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastX = event.getX();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            mScroll = Math.max(0f, Math.min(max, mScroll + mLastX - event.getX()));
            mLastX = event.getX();
            invalidate();
        }
        return true;
    }
}
