// Stand-in for ThinkingData TDConfig: the analytics settings; nothing is reported anywhere.
package cn.thinkingdata.analytics;

import android.content.Context;

public class TDConfig {
    public enum ModeEnum {
        NORMAL, DEBUG, DEBUG_ONLY
    }

    private final String appId;
    private final String serverUrl;
    private ModeEnum mode = ModeEnum.NORMAL;

    private TDConfig(String appId, String serverUrl) {
        this.appId = appId;
        this.serverUrl = serverUrl;
    }

    public static TDConfig getInstance(Context context, String appId, String serverUrl) {
        return new TDConfig(appId, serverUrl);
    }

    /**
     * The mode is only stored; nothing is reported in any mode.
     */
    public void setMode(ModeEnum mode) {
        this.mode = mode;
    }
}
