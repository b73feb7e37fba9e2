// Stand-in for Matisse (com.zhihu.android:matisse, not served; the app's fork): screen size in pixels.
package com.zhihu.matisse.internal.utils;

import android.content.Context;

public final class UIUtils {
    private UIUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
