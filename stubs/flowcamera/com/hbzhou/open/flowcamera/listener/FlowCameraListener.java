// Stand-in for FlowCamera's listener (com.github.hbzhou:FlowCamera, not served here): a shot's file, or why there is none.
package com.hbzhou.open.flowcamera.listener;

import java.io.File;

public interface FlowCameraListener {
    void captureSuccess(File file);

    void onError(int videoCaptureError, String message, Throwable cause);
}
