// Stand-in for Tencent COS COSXMLUploadTask: stores the object, then reports to the listener (set before or after it finishes).
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class COSXMLUploadTask {
    private final CosXmlService service;
    private final PutObjectRequest request;
    private CosXmlResultListener listener;
    private boolean done;
    private CosXmlResult result;
    private CosXmlClientException error;

    COSXMLUploadTask(CosXmlService service, PutObjectRequest request) {
        this.service = service;
        this.request = request;
    }

    void run() {
        CosXmlResult ok = null;
        CosXmlClientException failed = null;
        File target = service.objectFile(request.getBucket(), request.getCosPath());
        try (InputStream in = request.openSource(service.getContext())) {
            File dir = target.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            try (OutputStream out = new FileOutputStream(target)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            }
            ok = new CosXmlResult(target.toURI().toString());
        } catch (IOException | RuntimeException e) {
            target.delete();
            failed = new CosXmlClientException("upload of " + request.getCosPath() + " failed", e);
        }
        CosXmlResultListener l;
        synchronized (this) {
            done = true;
            result = ok;
            error = failed;
            l = listener;
        }
        if (l != null) deliver(l);
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        boolean finished;
        synchronized (this) {
            this.listener = listener;
            finished = done;
        }
        if (finished && listener != null) deliver(listener);
    }

    private void deliver(CosXmlResultListener l) {
        if (error == null) l.onSuccess(request, result);
        else l.onFail(request, error, null);
    }
}
