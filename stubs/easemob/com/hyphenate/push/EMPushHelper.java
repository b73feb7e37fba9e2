// Stand-in for the Easemob IM SDK: EMPushHelper. There is no push server: a vendor token handed to it is only kept.
package com.hyphenate.push;

import java.util.EnumMap;
import java.util.Map;

public class EMPushHelper {
    private static final EMPushHelper INSTANCE = new EMPushHelper();
    private final Map<EMPushType, String> tokens = new EnumMap<>(EMPushType.class);

    public static EMPushHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void onReceiveToken(EMPushType type, String token) {
        if (token != null && !token.isEmpty()) tokens.put(type, token);
        else tokens.remove(type);
    }

    public synchronized void onErrorResponse(EMPushType type, long resultCode) {
        tokens.remove(type);
    }
}
