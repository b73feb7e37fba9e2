// Stand-in for simplepeng's PickerLayoutManager picker (me.simple.picker, not served here): number formatting for picker items.
package me.simple.picker.utils;

import java.util.Locale;

public final class PickerUtils {
    private PickerUtils() {
    }

    /** 7 gives "07", 12 gives "12". */
    public static String formatTwoChars(int value) {
        return String.format(Locale.ROOT, "%02d", value);
    }
}
