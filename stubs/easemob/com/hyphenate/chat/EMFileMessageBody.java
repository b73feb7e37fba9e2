// Stand-in for the Easemob IM SDK: EMFileMessageBody. There is no file server: the local file is the attachment, so it counts as downloaded.
package com.hyphenate.chat;

import android.net.Uri;
import java.io.File;

public abstract class EMFileMessageBody extends EMMessageBody {
    public enum EMDownloadStatus {
        DOWNLOADING, SUCCESSED, FAILED, PENDING
    }

    protected Uri localUri;
    protected String fileName;

    protected EMFileMessageBody(Uri localUri) {
        this.localUri = localUri;
        this.fileName = localUri != null ? localUri.getLastPathSegment() : null;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public String getLocalUrl() {
        if (localUri == null) return null;
        return "file".equals(localUri.getScheme()) ? localUri.getPath() : localUri.toString();
    }

    public String getFileName() {
        return fileName;
    }

    /** Where the attachment can be fetched: this device's file. */
    public String getRemoteUrl() {
        return localUri != null ? localUri.toString() : null;
    }

    public EMDownloadStatus downloadStatus() {
        return EMDownloadStatus.SUCCESSED;
    }

    public long getFileSize() {
        String path = getLocalUrl();
        return path != null ? new File(path).length() : 0;
    }

    static Uri toUri(String pathOrUri) {
        if (pathOrUri == null) return null;
        return pathOrUri.contains("://") ? Uri.parse(pathOrUri) : Uri.fromFile(new File(pathOrUri));
    }
}
