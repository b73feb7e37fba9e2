/*
 * Provides a FrameLayout that moves its content below the status bar by adding the status bar
 * height to its top padding once, at construction. The height comes from the resource id of an
 * internal dimension, looked up by reflection, or is 20dp when that lookup fails. Both the id and
 * the height are cached in static fields shared by all instances.
 */
package com.solnevik.schedule.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class StatusBarLayout extends FrameLayout {
    /**
     * -1 means not yet computed. Any value below 1 triggers a new lookup, so a zero height is
     * fetched again on every call.
     */
    private static int cachedStatusBarHeight = -1;
    public static int statusBarHeightResId = -1;

    public StatusBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStatusBarPadding();
    }

    /**
     * Padding is additive, so this flag stops the height from being added a second time on
     * repeated calls.
     */
    private boolean paddingApplied = false;

    public static int getStatusBarHeight(Context context) {
        try {
            if (statusBarHeightResId < 1) {
                // Look up the internal status_bar_height dimension resource id via reflection
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object dimenInstance = c.newInstance();
                statusBarHeightResId = Integer.parseInt(c.getField("status_bar_height").get(dimenInstance).toString());
            }
        } catch (Throwable e1) {
            // The fallback is not cached in statusBarHeightResId, so the next call tries
            // reflection again.
            return AutoSizeUtils.dp2px(context, 20.0F);
        }

        // Uses the resources of the given context to turn the id into pixels.
        return context.getResources().getDimensionPixelSize(statusBarHeightResId);
    }

    public static int getCachedStatusBarHeight(Context context) {
        if (cachedStatusBarHeight < 1) {
            cachedStatusBarHeight = getStatusBarHeight(context);
        }
        return cachedStatusBarHeight;
    }

    public void applyStatusBarPadding() {
        // Below API 19 the padding is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (!paddingApplied) {
                paddingApplied = true;
                // Adds to any existing top padding. For example, 8px from XML plus a 72px bar
                // gives 80px.
                setPadding(getPaddingLeft(), getPaddingTop() + getCachedStatusBarHeight(getContext()), getPaddingRight(), getPaddingBottom());
            }
        }
    }

    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        return super.dispatchApplyWindowInsets(insets);
    }
}
