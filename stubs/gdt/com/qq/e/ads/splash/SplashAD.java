// Stand-in for Tencent GDT SplashAD: a fetch reports no ad (onNoAD) to the listener, so the caller's fallback runs.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.listener = listener;
    }

    public void preLoad() {
    }

    public void fetchAdOnly() {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError(5004, "no fill: ads are not served in this build")));
        }
    }

    public void showAd(ViewGroup container) {
    }
}
