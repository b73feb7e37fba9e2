package com.solnevik.schedule.widgets.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

/**
 * A ruler scrolled sideways: ticks from mMin to mMax, mScaleMargin pixels apart. The subclass
 * draws the ticks and the pointer and turns the scroll position into the scale under the middle.
 * The ruler starts with mMin under its middle (RulerScrollView's range 25..56: 25 = 25 min, 56 =
 * 180 min).
 */
public abstract class BaseScaleView extends View {

    public interface OnScrollListener {
        void onScaleScroll(int scale);
    }

    protected int mMin = 25;
    protected int mMax = 56;
    protected int mScaleMargin;
    protected int mScaleHeight;
    protected int mScaleMaxHeight;
    protected int mRectWidth;
    protected int mRectHeight;
    /** Width of the visible part of the ruler. */
    protected int mScaleScrollViewRange;
    /** The scale under the middle, as the pointer last found it (mMin until it draws). */
    protected int mCountScale = mMin;
    protected int mMidCountScale;
    protected int mTempScale;
    protected int mScrollLastX;
    protected int curScale;
    protected Scroller mScroller;
    protected OnScrollListener mScrollListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BaseScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mScaleMargin = Math.round(10 * density);
        mScaleHeight = Math.round(6 * density);
        mScroller = new Scroller(context);
        paint.setColor(Color.parseColor("#6275CE"));
        initVar();
    }

    protected abstract void initVar();

    protected abstract void onDrawScale(Canvas canvas, Paint paint);

    protected abstract void onDrawLine(Canvas canvas, Paint paint);

    protected abstract void onDrawPointer(Canvas canvas, Paint paint);

    /** Scrolls so that [scale] comes under the middle. */
    public abstract void scrollToScale(int scale);

    public void setOnScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    public void setCurScale(int scale) {
        curScale = scale;
        scrollToScale(scale);
        invalidate();
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void smoothScrollBy(int dx, int dy) {
        mScroller.startScroll(mScroller.getFinalX(), mScroller.getFinalY(), dx, dy);
        invalidate();
    }

    /**
     * Scroll 0 puts width / mScaleMargin / 2 + mMin under the middle, so a new width scrolls by the
     * change of that half, keeping the scale under the middle (mMin at first).
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        smoothScrollBy((oldw / mScaleMargin / 2 - w / mScaleMargin / 2) * mScaleMargin, 0);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        onDrawScale(canvas, paint);
        onDrawLine(canvas, paint);
        onDrawPointer(canvas, paint);
    }
}
