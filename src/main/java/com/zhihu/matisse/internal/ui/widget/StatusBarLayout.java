/*
 * Pushes its content below the status bar by adding the status bar height to its top padding once,
 * during construction. The height is read by reflection from the platform's internal dimension
 * resource, with a 20dp fallback if that lookup throws. The result is cached in a static field
 * shared by every instance, so only the first lookup does the work.
 */
package com.zhihu.matisse.internal.ui.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class StatusBarLayout extends FrameLayout {

    /**
     * Resource id of the internal status_bar_height dimension, shared by all instances; any value
     * below 1 means it has not been resolved yet.
     */
    public static int statusBarResId = -1;

    /**
     * Cached pixel height; below 1 means not yet read.
     */
    private static int statusBarHeight = -1;
    /**
     * Guards against adding the height twice if applyStatusBarPadding is called again after the
     * constructor.
     */
    private boolean paddingApplied = false;

    public StatusBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStatusBarPadding();
    }

    public static int readStatusBarHeight(Context context) {
        try {
            if (statusBarResId < 1) {
                Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
                Object instance = dimenClass.newInstance();
                statusBarResId = Integer.parseInt(dimenClass.getField("status_bar_height").get(instance).toString());
            }
        } catch (Throwable e) {
            // The fallback is still cached by getStatusBarHeight, so later calls do not retry the
            // reflection.
            return AutoSizeUtils.dp2px(context, 20f);
        }
        return context.getResources().getDimensionPixelSize(statusBarResId);
    }

    /**
     * 获取状态栏的高度
     */
    public static int getStatusBarHeight(Context context) {
        if (statusBarHeight < 1) {
            statusBarHeight = readStatusBarHeight(context);
        }
        return statusBarHeight;
    }

    public void applyStatusBarPadding() {
        // Below KitKat the padding is left untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !paddingApplied) {
            paddingApplied = true;
            int px = getStatusBarHeight(getContext());
            setPadding(getPaddingLeft(), getPaddingTop() + px, getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        return super.dispatchApplyWindowInsets(insets);
    }
}
