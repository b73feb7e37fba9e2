// Stand-in for Tencent COS TransferConfig: the slicing settings of uploads (a local copy needs no slicing).
package com.tencent.cos.xml.transfer;

public class TransferConfig {
    private TransferConfig() {
    }

    public static class Builder {
        public Builder setDivisionForUpload(long size) {
            return this;
        }

        public Builder setSliceSizeForUpload(long size) {
            return this;
        }

        public Builder setForceSimpleUpload(boolean force) {
            return this;
        }

        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
