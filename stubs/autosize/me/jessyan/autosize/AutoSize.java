// Stand-in for AndroidAutoSize (me.jessyan:autosize, not served here): sets the density so that the design width fills the screen.
package me.jessyan.autosize;

import android.app.Activity;
import android.util.DisplayMetrics;

public final class AutoSize {
    private AutoSize() {
    }

    /** Adapts the activity and the application to the configured design width, unless the activity is excluded. */
    public static void autoConvertDensityOfGlobal(Activity activity) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (activity == null || config.getExternalAdaptManager().isCancelAdapt(activity.getClass())) {
            return;
        }
        onAdaptListener listener = config.getOnAdaptListener();
        if (listener != null) {
            listener.onAdaptBefore(activity, activity);
        }
        float density = config.getScreenWidth() * 1.0f / config.getDesignWidthInDp();
        DisplayMetrics init = config.getInitMetrics();
        float fontScale = config.isExcludeFontScale() ? 1f : init.scaledDensity / init.density;
        int densityDpi = (int) (density * 160);
        apply(activity.getResources().getDisplayMetrics(), density, density * fontScale, densityDpi);
        apply(activity.getApplication().getResources().getDisplayMetrics(), density, density * fontScale, densityDpi);
        if (listener != null) {
            listener.onAdaptAfter(activity, activity);
        }
    }

    private static void apply(DisplayMetrics metrics, float density, float scaledDensity, int densityDpi) {
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = densityDpi;
    }
}
