// Stand-in for Pangle (CSJ) AdSlot: the request the app builds.
package com.bytedance.sdk.openadsdk;

/**
 * Keeps only the code id; the other setters drop their argument, while Pangle's AdSlot keeps each.
 */
public class AdSlot {
    private final String codeId;

    private AdSlot(Builder b) {
        this.codeId = b.codeId;
    }

    public static class Builder {
        private String codeId;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType type) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setMediaExtra(String extra) {
            return this;
        }

        public Builder setRewardAmount(int amount) {
            return this;
        }

        public Builder setRewardName(String name) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
