// Stand-in for Tencent COS PutObjectRequest: the object's data comes from a file path, bytes or a content Uri.
package com.tencent.cos.xml.model.object;

import android.content.Context;
import android.net.Uri;
import com.tencent.cos.xml.model.CosXmlRequest;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PutObjectRequest extends CosXmlRequest {
    private String srcPath;
    private byte[] data;
    private Uri uri;

    public PutObjectRequest(String bucket, String cosPath, String srcPath) {
        super(bucket, cosPath);
        this.srcPath = srcPath;
    }

    public PutObjectRequest(String bucket, String cosPath, byte[] data) {
        super(bucket, cosPath);
        this.data = data;
    }

    public PutObjectRequest(String bucket, String cosPath, Uri uri) {
        super(bucket, cosPath);
        this.uri = uri;
    }

    /** Opens the object's data. */
    public InputStream openSource(Context context) throws IOException {
        if (data != null) return new ByteArrayInputStream(data);
        if (uri != null) {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) throw new IOException("cannot open " + uri);
            return in;
        }
        if (srcPath == null) throw new IOException("no source for " + cosPath);
        return new FileInputStream(srcPath);
    }
}
