// Stand-in for Tencent COS CosXmlService: puts an object over HTTP to the bucket's host that the setting tencent.cos.host names (no host set: the upload fails), signed as COS requests are.
package com.tencent.cos.xml;

import android.content.Context;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CosXmlService {
    private final Context context;
    private final CosXmlServiceConfig config;

    public CosXmlService(Context context, CosXmlServiceConfig config) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = config;
    }

    /** Puts the request's object at the host's URL of its key; the result's accessUrl is that URL. */
    public CosXmlResult putObject(PutObjectRequest request) throws CosXmlClientException, CosXmlServiceException {
        // Unlike the SDK, which builds the bucket's host from the config's region and scheme, this
        // takes the whole host from a system property and never reads the config.
        String host = System.getProperty("tencent.cos.host");
        if (host == null || host.isEmpty()) {
            throw new CosXmlClientException("no COS host for bucket " + request.getBucket() + " (tencent.cos.host)", null);
        }
        String url = host + request.getCosPath();
        HttpURLConnection http = null;
        try (InputStream in = request.openSource(context)) {
            http = (HttpURLConnection) new URL(url).openConnection();
            http.setConnectTimeout(10_000);
            http.setReadTimeout(30_000);
            http.setRequestMethod("PUT");
            http.setDoOutput(true);
            SessionQCloudCredentials c = request.getCredential();
            if (c != null) {
                http.setRequestProperty("Authorization", authorization(c, http.getURL().getPath()));
                http.setRequestProperty("x-cos-security-token", c.getToken());
            }
            try (OutputStream out = http.getOutputStream()) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            }
            int status = http.getResponseCode();
            if (status / 100 != 2) {
                InputStream err = http.getErrorStream();
                String body = err == null ? "" : new String(err.readAllBytes(), StandardCharsets.UTF_8);
                throw new CosXmlServiceException(status + " " + body);
            }
            // The SDK's putObject returns a PutObjectResult; this returns a plain CosXmlResult
            // whose accessUrl is the URL the object was put to.
            return new CosXmlResult(url);
        } catch (IOException | RuntimeException e) {
            throw new CosXmlClientException("upload of " + request.getCosPath() + " failed", e);
        } finally {
            if (http != null) http.disconnect();
        }
    }

    /** COS's request signature: no signed headers or parameters, the key time for the sign time. */
    private static String authorization(SessionQCloudCredentials c, String path) throws IOException {
        String keyTime = c.getKeyTime();
        String httpString = "put\n" + path + "\n\n\n";
        String toSign = "sha1\n" + keyTime + "\n" + sha1Hex(httpString) + "\n";
        return "q-sign-algorithm=sha1&q-ak=" + c.getSecretId() + "&q-sign-time=" + keyTime + "&q-key-time=" + keyTime
                + "&q-header-list=&q-url-param-list=&q-signature="
                + SessionQCloudCredentials.hmacHex(c.getSignKey(), toSign);
    }

    private static String sha1Hex(String text) throws IOException {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}
