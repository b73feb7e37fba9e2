// Stand-in for Umeng socialize PlatformConfig: the share platforms' keys are kept; no platform is reached here.
package com.umeng.socialize;

public class PlatformConfig {
    private static String weixinAppId;
    private static String wxFileProvider;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
    }

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }
}
