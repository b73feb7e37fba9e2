// Stand-in for FlowCamera (com.github.hbzhou:FlowCamera, not served here): its debug log helper.
package com.hbzhou.open.flowcamera.util;

import android.util.Log;

public final class LogUtil {
    private static final String TAG = "FlowCamera";

    private LogUtil() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
