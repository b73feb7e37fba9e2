/*
 * Receives a download's outcome: the saved file, or the failure exception.
 */
package app.download;

import java.io.File;

public interface DownloadCallback {
    void onSuccess(File file);

    void onFailure(Exception e);
}
