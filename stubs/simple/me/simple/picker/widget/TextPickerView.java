// Stand-in for simplepeng's PickerLayoutManager picker (me.simple.picker, not served here): a vertical wheel of text items; the middle one is selected,
// drawn in the selected style between two divider lines, and reported to the listeners when scrolling stops.
package me.simple.picker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.simple.picker.PickerLayoutManager;

public class TextPickerView extends RecyclerView {
    public interface OnSelectedItemListener {
        void onSelected(int position);
    }

    public final List<String> mItems = new ArrayList<>();
    private final List<OnSelectedItemListener> listeners = new ArrayList<>();
    private final PickerLayoutManager layoutManager;
    private final Paint dividerPaint = new Paint();
    private int selectedTextColor = Color.BLACK;
    private int unSelectedTextColor = Color.LTGRAY;
    /** In px; subclasses draw with it. */
    protected float mSelectedTextSize;
    private int unSelectedTextSize;
    private boolean mSelectedIsBold;
    private float dividerSize;
    private int dividerColor = Color.LTGRAY;
    private boolean dividerVisible = true;
    private int lastReported = -1;
    /** When on, the wheel repeats its items LOOP_BLOCKS times and starts in the middle block. */
    private boolean loop;
    private static final int LOOP_BLOCKS = 1000;

    public TextPickerView(Context context) {
        this(context, null);
    }

    public TextPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mSelectedTextSize = (int) (18 * density);
        unSelectedTextSize = (int) (14 * density);
        dividerSize = density;
        layoutManager = new PickerLayoutManager(context, VERTICAL);
        setLayoutManager(layoutManager);
        setClipToPadding(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        new LinearSnapHelper().attachToRecyclerView(this);
        dividerVisible = false;
        initDivider();
        setAdapter(new TextAdapter());
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                updateSelection(false);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    updateSelection(true);
                }
            }
        });
    }

    /** Sets up the two lines around the selected row; a subclass that draws its own highlight overrides it. */
    protected void initDivider() {
        dividerVisible = true;
    }

    @NonNull
    @Override
    public PickerLayoutManager getLayoutManager() {
        return layoutManager;
    }

    private int itemHeight() {
        int h = getHeight() > 0 ? getHeight() : getMeasuredHeight();
        return Math.max(1, h / layoutManager.getVisibleCount());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int pad = itemHeight() * (layoutManager.getVisibleCount() - 1) / 2;
        setPadding(getPaddingLeft(), pad, getPaddingRight(), pad);
        getAdapter().notifyDataSetChanged();
        int selected = layoutManager.getSelectedPosition();
        post(() -> layoutManager.scrollToPositionWithOffset(selected, 0));
    }

    private void updateSelection(boolean report) {
        View center = layoutManager.findCenterView();
        if (center != null) {
            int position = getChildAdapterPosition(center);
            if (position != NO_POSITION) {
                layoutManager.setSelectedPosition(position);
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            style((TextView) getChildAt(i), getChildAt(i) == center);
        }
        if (report) {
            report();
        }
    }

    private int dataIndex(int position) {
        return mItems.isEmpty() ? position : position % mItems.size();
    }

    private int adapterPosition(int index) {
        return loop ? index + mItems.size() * (LOOP_BLOCKS / 2) : index;
    }

    private void report() {
        int position = dataIndex(layoutManager.getSelectedPosition());
        if (position != lastReported && position < mItems.size()) {
            lastReported = position;
            for (OnSelectedItemListener l : new ArrayList<>(listeners)) {
                l.onSelected(position);
            }
        }
    }

    private void style(TextView view, boolean selected) {
        view.setTextColor(selected ? selectedTextColor : unSelectedTextColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? mSelectedTextSize : unSelectedTextSize);
        view.setTypeface(selected && mSelectedIsBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public void setData(List<String> data) {
        mItems.clear();
        mItems.addAll(data);
        lastReported = -1;
        layoutManager.setSelectedPosition(0);
        getAdapter().notifyDataSetChanged();
        scrollToPosition(0);
    }

    public List<String> getData() {
        return mItems;
    }

    public String getSelectedItem() {
        int position = dataIndex(layoutManager.getSelectedPosition());
        return position >= 0 && position < mItems.size() ? mItems.get(position) : "";
    }

    /** Selects the given item, when the picker holds it. */
    public void selectedItem(String item) {
        int position = mItems.indexOf(item);
        if (position >= 0) {
            scrollToPosition(position);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position >= Math.max(1, mItems.size())) {
            return;
        }
        position = adapterPosition(position);
        layoutManager.setSelectedPosition(position);
        layoutManager.scrollToPositionWithOffset(position, 0);
        post(() -> {
            updateSelection(false);
            report();
        });
    }

    public void addOnSelectedItemListener(OnSelectedItemListener listener) {
        listeners.add(listener);
    }

    public void setIsLoop(boolean loop) {
        int index = dataIndex(layoutManager.getSelectedPosition());
        this.loop = loop;
        invalidateItems();
        scrollToPosition(index);
    }

    public int getVisibleCount() {
        return layoutManager.getVisibleCount();
    }

    public void setVisibleCount(int count) {
        layoutManager.setVisibleCount(count);
    }

    public int getSelectedTextColor() {
        return selectedTextColor;
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        invalidateItems();
    }

    public int getUnSelectedTextColor() {
        return unSelectedTextColor;
    }

    public void setUnSelectedTextColor(int color) {
        unSelectedTextColor = color;
        invalidateItems();
    }

    /** In px. */
    public int getSelectedTextSize() {
        return (int) mSelectedTextSize;
    }

    public void setSelectedTextSize(int size) {
        mSelectedTextSize = size;
        invalidateItems();
    }

    public void setSelectedTextSize(float size) {
        setSelectedTextSize((int) size);
    }

    public int getUnSelectedTextSize() {
        return unSelectedTextSize;
    }

    public void setUnSelectedTextSize(int size) {
        unSelectedTextSize = size;
        invalidateItems();
    }

    public void setUnSelectedTextSize(float size) {
        setUnSelectedTextSize((int) size);
    }

    public boolean isSelectedIsBold() {
        return mSelectedIsBold;
    }

    public boolean getSelectedIsBold() {
        return mSelectedIsBold;
    }

    public void setSelectedIsBold(boolean bold) {
        mSelectedIsBold = bold;
        invalidateItems();
    }

    public float getDividerSize() {
        return dividerSize;
    }

    public void setDividerSize(float size) {
        dividerSize = size;
        invalidate();
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public boolean isDividerVisible() {
        return dividerVisible;
    }

    public void setDividerVisible(boolean visible) {
        dividerVisible = visible;
        invalidate();
    }

    private void invalidateItems() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        if (dividerVisible && dividerSize > 0) {
            dividerPaint.setColor(dividerColor);
            dividerPaint.setStrokeWidth(dividerSize);
            int h = itemHeight();
            int top = (getHeight() - h) / 2;
            c.drawLine(0, top, getWidth(), top, dividerPaint);
            c.drawLine(0, top + h, getWidth(), top + h, dividerPaint);
        }
    }

    private class TextAdapter extends Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setGravity(Gravity.CENTER);
            view.setMaxLines(1);
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            TextView view = (TextView) holder.itemView;
            view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight()));
            view.setText(mItems.get(dataIndex(position)));
            style(view, position == layoutManager.getSelectedPosition());
        }

        @Override
        public int getItemCount() {
            return loop ? mItems.size() * LOOP_BLOCKS : mItems.size();
        }
    }
}
