// Stand-in for Pangle (CSJ) TTAdConfig: the settings the app passes; nothing reads them since no ad is served.
package com.bytedance.sdk.openadsdk;

/**
 * Keeps only the app id and data; the other setters drop their argument, while Pangle's config
 * keeps each.
 */
public class TTAdConfig {
    private final String appId;
    private final String data;

    private TTAdConfig(Builder b) {
        this.appId = b.appId;
        this.data = b.data;
    }

    public static class Builder {
        private String appId;
        private String data;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder useTextureView(boolean use) {
            return this;
        }

        public Builder appName(String name) {
            return this;
        }

        public Builder titleBarTheme(int theme) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean allow) {
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public Builder data(String data) {
            this.data = data;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
