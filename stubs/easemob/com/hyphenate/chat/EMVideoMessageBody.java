// Stand-in for the Easemob IM SDK: EMVideoMessageBody.
package com.hyphenate.chat;

import android.net.Uri;

public class EMVideoMessageBody extends EMFileMessageBody {
    private final int duration;
    private final Uri thumbUri;
    private int thumbWidth;
    private int thumbHeight;

    /**
     * The fileLength argument is dropped here, whereas the SDK keeps it as the video's size.
     */
    public EMVideoMessageBody(Uri videoUri, Uri thumbUri, int duration, long fileLength) {
        super(videoUri);
        this.thumbUri = thumbUri;
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    public Uri getLocalThumbUri() {
        return thumbUri;
    }

    public String getThumbnailUrl() {
        return thumbUri != null ? thumbUri.toString() : null;
    }

    public int getThumbnailWidth() {
        return thumbWidth;
    }

    public int getThumbnailHeight() {
        return thumbHeight;
    }

    public long getVideoFileLength() {
        return getFileSize();
    }

    public EMDownloadStatus thumbnailDownloadStatus() {
        // The status is fixed here, whereas the SDK reports the thumbnail's real download state.
        return EMDownloadStatus.SUCCESSED;
    }

    @Override
    EMMessageBody copy() {
        return new EMVideoMessageBody(localUri, thumbUri, duration, 0);
    }
}
