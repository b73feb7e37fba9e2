// Stand-in for ThinkingData TDAnalytics: events and user properties are accepted and dropped; the ids are kept on this device.
package cn.thinkingdata.analytics;

import java.util.UUID;
import org.json.JSONObject;

public class TDAnalytics {
    public interface TDDynamicSuperPropertiesHandler {
        JSONObject getDynamicSuperProperties();
    }

    /**
     * Unlike the SDK, which keeps its ids across launches, both ids here are fresh random UUIDs
     * each time the class loads.
     */
    private static final String deviceId = UUID.randomUUID().toString();
    private static final String anonymousId = UUID.randomUUID().toString();
    private static String accountId;
    private static TDConfig config;
    private static TDDynamicSuperPropertiesHandler superPropertiesHandler;

    public static void init(TDConfig config) {
        TDAnalytics.config = config;
    }

    public static void login(String accountId) {
        TDAnalytics.accountId = accountId;
    }

    public static void logout() {
        accountId = null;
    }

    public static String getDistinctId() {
        return anonymousId;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static void setDynamicSuperProperties(TDDynamicSuperPropertiesHandler handler) {
        superPropertiesHandler = handler;
    }

    public static void enableAutoTrack(int types) {
    }

    public static void track(String eventName) {
    }

    public static void track(String eventName, JSONObject properties) {
    }

    public static void userSet(JSONObject properties) {
    }

    public static void userSetOnce(JSONObject properties) {
    }
}
