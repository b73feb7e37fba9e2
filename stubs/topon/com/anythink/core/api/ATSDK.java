// Stand-in for TopOn (AnyThink) ATSDK: ads are not served here, so initialising only records the app id.
package com.anythink.core.api;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class ATSDK {
    private static String appId;
    private static final Map<String, Object> customMap = new HashMap<>();

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
    }

    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void initCustomMap(Map<String, Object> map) {
        customMap.clear();
        if (map != null) customMap.putAll(map);
    }
}
