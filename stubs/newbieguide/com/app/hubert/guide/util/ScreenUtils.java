// Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide, not served here; listener.GuideViewParentIsNullListener stands in the tree): screen sizes.
package com.app.hubert.guide.util;

import android.content.Context;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
