// Stand-in for Tencent COS CosXmlService: a local object store; each bucket is a folder under the app's files/cos, each key a file in it.
package com.tencent.cos.xml;

import android.content.Context;
import java.io.File;

public class CosXmlService {
    private final Context context;
    private final CosXmlServiceConfig config;

    public CosXmlService(Context context, CosXmlServiceConfig config) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = config;
    }

    public Context getContext() {
        return context;
    }

    /** Where the object (bucket, key) is kept. */
    public File objectFile(String bucket, String key) {
        File root = new File(new File(context.getFilesDir(), "cos"), bucket);
        return new File(root, key);
    }
}
