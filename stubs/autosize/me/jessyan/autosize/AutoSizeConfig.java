// Stand-in for AndroidAutoSize (me.jessyan:autosize, not served here): the design size and screen size that adaptation uses.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import me.jessyan.autosize.external.ExternalAdaptManager;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private final ExternalAdaptManager externalAdaptManager = new ExternalAdaptManager();
    private onAdaptListener onAdaptListener;
    /**
     * Fixed defaults of 360 by 640 dp in this stub, which reads nothing from the manifest, while
     * the library takes the design size from the manifest's meta-data.
     */
    private int designWidthInDp = 360;
    private int designHeightInDp = 640;
    private int screenWidth;
    private int screenHeight;
    private boolean excludeFontScale;
    private final DisplayMetrics initMetrics;

    private AutoSizeConfig() {
        DisplayMetrics m = Resources.getSystem().getDisplayMetrics();
        initMetrics = new DisplayMetrics();
        initMetrics.setTo(m);
        screenWidth = m.widthPixels;
        screenHeight = m.heightPixels;
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    public ExternalAdaptManager getExternalAdaptManager() {
        return externalAdaptManager;
    }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener listener) {
        this.onAdaptListener = listener;
        return this;
    }

    public onAdaptListener getOnAdaptListener() {
        return onAdaptListener;
    }

    public AutoSizeConfig setDesignWidthInDp(int designWidthInDp) {
        this.designWidthInDp = designWidthInDp;
        return this;
    }

    public AutoSizeConfig setDesignHeightInDp(int designHeightInDp) {
        this.designHeightInDp = designHeightInDp;
        return this;
    }

    public int getDesignWidthInDp() {
        return designWidthInDp;
    }

    public int getDesignHeightInDp() {
        return designHeightInDp;
    }

    public AutoSizeConfig setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
        return this;
    }

    public AutoSizeConfig setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
        return this;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        this.excludeFontScale = excludeFontScale;
        return this;
    }

    public boolean isExcludeFontScale() {
        return excludeFontScale;
    }

    /** The metrics the system had before any adaptation (for the font scale). */
    DisplayMetrics getInitMetrics() {
        return initMetrics;
    }
}
