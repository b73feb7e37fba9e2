// Stand-in for Tencent COS CosXmlServiceConfig: region and scheme of the service.
package com.tencent.cos.xml;

/**
 * Unlike in the SDK, the region and scheme kept here reach no request URL.
 */
public class CosXmlServiceConfig {
    final String region;
    final boolean https;

    private CosXmlServiceConfig(Builder b) {
        this.region = b.region;
        this.https = b.https;
    }

    public static class Builder {
        private String region;
        private boolean https = true;

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
