// Stand-in for Tencent COS CosXmlRequest: bucket, key and credentials of a request.
package com.tencent.cos.xml.model;

import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

public abstract class CosXmlRequest {
    protected final String bucket;
    protected final String cosPath;
    private SessionQCloudCredentials credentials;

    protected CosXmlRequest(String bucket, String cosPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }

    public String getBucket() {
        return bucket;
    }

    public String getCosPath() {
        return cosPath;
    }

    public void setCredential(SessionQCloudCredentials credentials) {
        this.credentials = credentials;
    }

    public SessionQCloudCredentials getCredential() {
        return credentials;
    }
}
