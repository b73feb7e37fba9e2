// Stand-in for simplepeng's PickerLayoutManager picker (me.simple.picker, not served here): three pickers side by side for year, month and day,
// limited to an interval; getCalendar() is the date they show.
package me.simple.picker.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.simple.picker.utils.PickerUtils;
import me.simple.picker.widget.TextPickerView;

public class DatePickerView extends LinearLayout {
    private final TextPickerView yearPicker;
    private final TextPickerView monthPicker;
    private final TextPickerView dayPicker;
    private Calendar start;
    private Calendar end;

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearPicker = new TextPickerView(context);
        monthPicker = new TextPickerView(context);
        dayPicker = new TextPickerView(context);
        for (TextPickerView p : new TextPickerView[]{yearPicker, monthPicker, dayPicker}) {
            addView(p, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        Calendar now = Calendar.getInstance();
        Calendar from = (Calendar) now.clone();
        from.add(Calendar.YEAR, -10);
        Calendar to = (Calendar) now.clone();
        to.add(Calendar.YEAR, 10);
        yearPicker.addOnSelectedItemListener(p -> fillMonths());
        monthPicker.addOnSelectedItemListener(p -> fillDays());
        setDateInterval(from, to);
    }

    public void setDateInterval(Calendar startCalendar, Calendar endCalendar) {
        start = (Calendar) startCalendar.clone();
        end = (Calendar) endCalendar.clone();
        List<String> years = new ArrayList<>();
        for (int y = start.get(Calendar.YEAR); y <= end.get(Calendar.YEAR); y++) {
            years.add(String.valueOf(y));
        }
        yearPicker.setData(years);
        fillMonths();
    }

    private int selected(TextPickerView picker, int fallback) {
        String item = picker.getSelectedItem();
        return item.isEmpty() ? fallback : Integer.parseInt(item);
    }

    private void fillMonths() {
        int year = selected(yearPicker, start.get(Calendar.YEAR));
        int from = year == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1;
        int to = year == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12;
        int keep = selected(monthPicker, from);
        monthPicker.setData(range(from, to));
        monthPicker.selectedItem(PickerUtils.formatTwoChars(Math.max(from, Math.min(to, keep))));
        fillDays();
    }

    private void fillDays() {
        int year = selected(yearPicker, start.get(Calendar.YEAR));
        int month = selected(monthPicker, 1);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int from = year == start.get(Calendar.YEAR) && month == start.get(Calendar.MONTH) + 1 ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int to = year == end.get(Calendar.YEAR) && month == end.get(Calendar.MONTH) + 1
                ? end.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int keep = selected(dayPicker, from);
        dayPicker.setData(range(from, to));
        dayPicker.selectedItem(PickerUtils.formatTwoChars(Math.max(from, Math.min(to, keep))));
    }

    private static List<String> range(int from, int to) {
        List<String> items = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            items.add(PickerUtils.formatTwoChars(i));
        }
        return items;
    }

    /** Shows the given date, when it lies in the interval. */
    public void selectedItem(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        yearPicker.selectedItem(String.valueOf(c.get(Calendar.YEAR)));
        fillMonths();
        monthPicker.selectedItem(PickerUtils.formatTwoChars(c.get(Calendar.MONTH) + 1));
        fillDays();
        dayPicker.selectedItem(PickerUtils.formatTwoChars(c.get(Calendar.DAY_OF_MONTH)));
    }

    public Calendar getCalendar() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(selected(yearPicker, start.get(Calendar.YEAR)), selected(monthPicker, 1) - 1, selected(dayPicker, 1));
        return c;
    }
}
