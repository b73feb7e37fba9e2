// Stand-in for Tencent Cloud SessionQCloudCredentials: the temporary key a request carries.
package com.tencent.qcloud.core.auth;

public class SessionQCloudCredentials {
    private final String secretId;
    private final String secretKey;
    private final String token;
    private final long startTime;
    private final long expiredTime;

    public SessionQCloudCredentials(String secretId, String secretKey, String token, long startTime, long expiredTime) {
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.token = token;
        this.startTime = startTime;
        this.expiredTime = expiredTime;
    }
}
