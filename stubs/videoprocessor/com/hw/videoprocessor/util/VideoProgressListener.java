// Stand-in for VideoProcessor (com.github.yellowcath:VideoProcessor, not served here): told the progress, 0 to 1.
package com.hw.videoprocessor.util;

public interface VideoProgressListener {
    void onProgress(float progress);
}
