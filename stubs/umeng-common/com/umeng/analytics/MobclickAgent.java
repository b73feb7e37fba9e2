// Stand-in for Umeng analytics MobclickAgent: events and page statistics are accepted and dropped.
package com.umeng.analytics;

import android.content.Context;
import java.util.Map;

/**
 * Every method here is empty, unlike Umeng's, which records events and page time.
 */
public class MobclickAgent {
    public enum PageMode {
        AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
