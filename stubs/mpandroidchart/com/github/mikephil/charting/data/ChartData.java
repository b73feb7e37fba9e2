// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): the data sets a chart shows.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T> {
    protected final List<T> mDataSets;

    protected ChartData(List<T> dataSets) {
        mDataSets = new ArrayList<>(dataSets);
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return index >= 0 && index < mDataSets.size() ? mDataSets.get(index) : null;
    }

    /**
     * Does nothing in this stub, while MPAndroidChart recalculates the data's minimum and maximum
     * values here.
     */
    public void notifyDataChanged() {
    }

    public void setValueTextSize(float size) {
        for (T s : mDataSets) {
            ((DataSet<?>) s).setValueTextSize(size);
        }
    }

    public void setValueTextColor(int color) {
        for (T s : mDataSets) {
            ((DataSet<?>) s).setValueTextColor(color);
        }
    }

    public void setValueFormatter(ValueFormatter f) {
        for (T s : mDataSets) {
            ((DataSet<?>) s).setValueFormatter(f);
        }
    }
}
