// Stand-in for Kuaishou monitor TurboHelper: reads no channel payload from an installed APK, so it reports none.
package com.kwai.monitor.payload;

import android.content.Context;

public class TurboHelper {
    public static String getChannel(Context context) {
        return null;
    }
}
