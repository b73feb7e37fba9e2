// Stand-in for SpiderMan (com.github.simplepeng:SpiderMan, not served here, a debug crash viewer): shows a
// caught throwable by writing it, with its stack trace, to the log.
package com.simple.spiderman;

import android.util.Log;

public final class SpiderMan {
    private static final String TAG = "SpiderMan";

    private SpiderMan() {
    }

    public static void show(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
