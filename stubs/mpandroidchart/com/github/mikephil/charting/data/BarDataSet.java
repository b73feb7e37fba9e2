// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): bars, each filled with a colour or a gradient.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private List<GradientColor> mGradientColors = new ArrayList<>();

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    public List<GradientColor> getGradientColors() {
        return mGradientColors;
    }

    public GradientColor getGradientColor(int index) {
        return mGradientColors.isEmpty() ? null : mGradientColors.get(index % mGradientColors.size());
    }

    public void setGradientColors(List<GradientColor> colors) {
        mGradientColors = new ArrayList<>(colors);
    }
}
