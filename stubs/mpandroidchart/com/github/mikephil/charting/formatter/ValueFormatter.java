// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): turns values into label text.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;

public abstract class ValueFormatter {
    /**
     * Drops the decimal part of whole numbers (3f gives "3"), while MPAndroidChart's base method
     * returns String.valueOf(value), giving "3.0".
     */
    public String getFormattedValue(float value) {
        return plain(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    public String getPointLabel(Entry entry) {
        return getFormattedValue(entry.getY());
    }

    public String getBarLabel(BarEntry entry) {
        return getFormattedValue(entry.getY());
    }

    public String getPieLabel(float value, PieEntry entry) {
        return getFormattedValue(value);
    }

    public static String plain(float value) {
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }
}
