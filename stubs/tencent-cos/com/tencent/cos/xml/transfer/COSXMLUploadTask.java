// Stand-in for Tencent COS COSXMLUploadTask: puts the object through the service, then reports to the listener (set before or after it finishes).
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;

/**
 * Unlike the real task, this one has no progress or state listener and cannot be paused, resumed
 * or cancelled; it makes one simple put.
 */
public class COSXMLUploadTask {
    private final CosXmlService service;
    private final PutObjectRequest request;
    private CosXmlResultListener listener;
    private boolean done;
    private CosXmlResult result;
    private CosXmlClientException error;
    private CosXmlServiceException serviceError;

    COSXMLUploadTask(CosXmlService service, PutObjectRequest request) {
        this.service = service;
        this.request = request;
    }

    void run() {
        CosXmlResult ok = null;
        CosXmlClientException failed = null;
        CosXmlServiceException refused = null;
        try {
            ok = service.putObject(request);
        } catch (CosXmlClientException e) {
            failed = e;
        } catch (CosXmlServiceException e) {
            refused = e;
        }
        CosXmlResultListener l;
        synchronized (this) {
            done = true;
            result = ok;
            error = failed;
            serviceError = refused;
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
        if (result != null) l.onSuccess(request, result);
        else l.onFail(request, error, serviceError);
    }
}
