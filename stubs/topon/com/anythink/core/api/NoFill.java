// Part of the TopOn (AnyThink) stand-in: posts a listener call to the main thread, the way the SDK reports results.
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
    private NoFill() {
    }

    public static AdError error() {
        return AdError.noFill();
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
