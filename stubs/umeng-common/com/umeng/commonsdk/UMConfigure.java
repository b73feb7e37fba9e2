// Stand-in for Umeng common UMConfigure: no analytics service is reached here; there is no OAID on this machine.
package com.umeng.commonsdk;

import android.content.Context;
import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static boolean logEnabled;

    /** Before the privacy consent: nothing is collected. */
    public static void preInit(Context context, String appKey, String channel) {
    }

    /** After the consent: there is no analytics service here, so nothing is reported. */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void getOaid(Context context, OnGetOaidListener listener) {
        if (listener != null) listener.onGetOaid(null);
    }
}
