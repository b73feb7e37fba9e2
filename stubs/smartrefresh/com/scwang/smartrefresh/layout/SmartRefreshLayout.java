// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout, not served here): holds its content between a header and a footer, starts
// a refresh when the content is pulled down at its top and a load when it reaches its end, and calls the listeners.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Unlike the library, whose layout is a plain ViewGroup that moves the content and header or
 * footer by translating them while a drag goes on, this stub is a vertical LinearLayout that only
 * shows or hides the header and footer views and never moves the content.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout, RefreshKernel {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private View mContent;
    private RefreshState mState = RefreshState.None;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mLoadMoreSet = false;
    private boolean mNoMoreData = false;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mContent == null && !(child instanceof RefreshInternal)) {
                mContent = child;
            } else if (mHeader == null && child instanceof RefreshHeader) {
                mHeader = (RefreshHeader) child;
            } else if (mFooter == null && child instanceof RefreshFooter) {
                mFooter = (RefreshFooter) child;
            }
        }
        if (mContent != null) {
            LayoutParams lp = (LayoutParams) mContent.getLayoutParams();
            lp.height = 0;
            lp.weight = 1;
            mContent.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                if (y > oldY && !v.canScrollVertically(1)) {
                    autoLoadMore();
                }
            });
        }
        if (mHeader == null && sHeaderCreator != null) {
            setRefreshHeader(sHeaderCreator.createRefreshHeader(getContext(), this));
        }
        if (mFooter == null && sFooterCreator != null) {
            setRefreshFooter(sFooterCreator.createRefreshFooter(getContext(), this));
        }
        hideEdge(mHeader);
        hideEdge(mFooter);
    }

    private void place(RefreshInternal edge, boolean top) {
        View view = edge.getView();
        if (view.getParent() != this) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, top ? 0 : getChildCount(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        edge.onInitialized(this, view.getMeasuredHeight(), view.getMeasuredHeight() * 2);
        hideEdge(edge);
    }

    private static void hideEdge(RefreshInternal edge) {
        if (edge != null) {
            edge.getView().setVisibility(GONE);
        }
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
        if (mFooter != null) {
            mFooter.onStateChanged(this, old, state);
        }
    }

    @Override
    public RefreshLayout getRefreshLayout() {
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeader != null && mHeader.getView() != header.getView()) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        place(header, true);
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mFooter != null && mFooter.getView() != footer.getView()) {
            removeView(mFooter.getView());
        }
        mFooter = footer;
        place(footer, false);
        mFooter.setNoMoreData(mNoMoreData);
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mLoadMoreSet = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mLoadMoreSet) {
            mEnableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    /** An asked-for refresh waits for its turn on the main thread. */
    private boolean mRefreshPosted;

    @Override
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != RefreshState.None) {
            return false;
        }
        // As the library does (it pulls the header down first), the refresh starts a moment later,
        // once the layout is shown, after the screen has set its listeners.
        if (!mRefreshPosted || !isAttachedToWindow()) {
            mRefreshPosted = true;
            post(this::autoRefresh);
            return true;
        }
        mRefreshPosted = false;
        if (mHeader != null) {
            mHeader.getView().setVisibility(VISIBLE);
            mHeader.onStartAnimator(this, mHeader.getView().getHeight(), mHeader.getView().getHeight() * 2);
        }
        setState(RefreshState.Refreshing);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!mEnableLoadMore || mNoMoreData || mState != RefreshState.None) {
            return false;
        }
        if (mFooter != null) {
            mFooter.getView().setVisibility(VISIBLE);
            mFooter.onStartAnimator(this, mFooter.getView().getHeight(), mFooter.getView().getHeight() * 2);
        }
        setState(RefreshState.Loading);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (mState == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            int delay = mHeader != null ? mHeader.onFinish(this, success) : 0;
            postDelayed(() -> {
                hideEdge(mHeader);
                setState(RefreshState.None);
            }, Math.max(delay, 0));
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefreshWithNoMoreData() {
        finishRefresh(true);
        return setNoMoreData(true);
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (mState == RefreshState.Loading) {
            setState(RefreshState.LoadFinish);
            int delay = mFooter != null ? mFooter.onFinish(this, success) : 0;
            postDelayed(() -> {
                if (!mNoMoreData) {
                    hideEdge(mFooter);
                }
                setState(RefreshState.None);
            }, Math.max(delay, 0));
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        return setNoMoreData(true);
    }

    /** Finishes whichever of refresh or load-more is running. */
    @Override
    public RefreshLayout closeHeaderOrFooter() {
        finishRefresh();
        return finishLoadMore();
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        if (noMoreData && mState == RefreshState.Loading) {
            finishLoadMore(true);
        }
        mNoMoreData = noMoreData;
        if (mFooter != null && mFooter.setNoMoreData(noMoreData) && noMoreData) {
            mFooter.getView().setVisibility(VISIBLE);
        } else if (mFooter != null && !noMoreData && mState != RefreshState.Loading) {
            hideEdge(mFooter);
        }
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return mState == RefreshState.Loading;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mState == RefreshState.None) {
            float dy = ev.getY() - mDownY;
            boolean atTop = mContent == null || !mContent.canScrollVertically(-1);
            boolean atEnd = mContent == null || !mContent.canScrollVertically(1);
            mDragging = (dy > mTouchSlop && atTop && mEnableRefresh) || (-dy > mTouchSlop && atEnd && mEnableLoadMore && !mNoMoreData);
        }
        // Drags reach this stub only through touch interception, while the library also takes part
        // in nested scrolling, so a drag that a nested-scrolling child consumes never starts a
        // pull here.
        return mDragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            return super.onTouchEvent(ev);
        }
        float dy = ev.getY() - mDownY;
        // The trigger distance here is a fixed 60 dp, whatever the header or footer height. The
        // library instead triggers once the drag passes the header or footer height times its
        // trigger rate.
        int trigger = (int) (60 * getResources().getDisplayMetrics().density);
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            RefreshInternal edge = dy > 0 ? mHeader : mFooter;
            if (edge != null) {
                edge.onMoving(true, Math.abs(dy) / trigger, (int) Math.abs(dy), trigger, trigger * 2);
            }
            setState(dy > 0 ? (dy >= trigger ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh)
                    : (-dy >= trigger ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad));
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            mDragging = false;
            RefreshState released = mState;
            setState(RefreshState.None);
            if (ev.getActionMasked() == MotionEvent.ACTION_UP && released == RefreshState.ReleaseToRefresh) {
                autoRefresh();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && released == RefreshState.ReleaseToLoad) {
                autoLoadMore();
            }
        }
        return true;
    }
}
