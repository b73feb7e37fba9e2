// Stand-in for TopOn (AnyThink) ATSplashAd: it is never ready; a load reports no fill to the listener, so the splash moves on.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import com.anythink.core.api.NoFill;

public class ATSplashAd {
    private final ATSplashExListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int fetchAdTimeout, String defaultAdSourceConfig) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return false;
    }

    public void loadAd() {
        if (listener != null) NoFill.post(() -> listener.onNoAdError(NoFill.error()));
    }

    public void show(Activity activity, ViewGroup container) {
    }

    public void setLocalExtra(java.util.Map<String, ?> localExtra) {
    }
}
