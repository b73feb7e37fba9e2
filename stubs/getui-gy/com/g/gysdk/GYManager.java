// Stand-in for Getui GY one-tap login GYManager: no carrier is reached here, so init, pre-login and login report failure through the callback.
package com.g.gysdk;

import android.os.Looper;

import androidx.core.os.HandlerCompat;

public class GYManager {
    private static final GYManager INSTANCE = new GYManager();
    private static final int UNAVAILABLE = -1;
    private static final String UNAVAILABLE_MSG = "one-tap login is not available in this build";

    public static GYManager getInstance() {
        return INSTANCE;
    }

    public void init(GyConfig config) {
        if (config != null) fail(config.callBack);
    }

    public void ePreLogin(int timeout, GyCallBack callBack) {
        fail(callBack);
    }

    public void eAccountLogin(EloginActivityParam param, int timeout, GyCallBack callBack) {
        fail(callBack);
    }

    public boolean isPreLoginResultValid() {
        return false;
    }

    public GyPreLoginResult getPreLoginResult() {
        return new GyPreLoginResult();
    }

    private static void fail(GyCallBack callBack) {
        if (callBack == null) return;
        // Async, as the SDK's answer comes from its own thread: it is not held behind a pending layout pass.
        HandlerCompat.createAsync(Looper.getMainLooper())
                .post(() -> callBack.onFailed(new GYResponse(false, UNAVAILABLE, UNAVAILABLE_MSG, null)));
    }
}
