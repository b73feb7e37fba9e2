// Stand-in for the Easemob IM SDK: EMImageMessageBody; its size is read from the image file.
package com.hyphenate.chat;

import android.graphics.BitmapFactory;
import android.net.Uri;
import java.io.File;

public class EMImageMessageBody extends EMFileMessageBody {
    private int width;
    private int height;
    private boolean sendOriginalImage;

    public EMImageMessageBody(Uri imageUri) {
        super(imageUri);
        String path = getLocalUrl();
        if (path != null && new File(path).isFile()) {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, o);
            width = Math.max(o.outWidth, 0);
            height = Math.max(o.outHeight, 0);
        }
    }

    public EMImageMessageBody(File imageFile) {
        this(Uri.fromFile(imageFile));
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setSendOriginalImage(boolean original) {
        sendOriginalImage = original;
    }

    /**
     * Gives the full image's local URI, as there is no separate thumbnail here, unlike the SDK's
     * server thumbnail address.
     */
    public String getThumbnailUrl() {
        return getRemoteUrl();
    }

    public Uri thumbnailLocalUri() {
        return localUri;
    }

    public EMDownloadStatus thumbnailDownloadStatus() {
        return EMDownloadStatus.SUCCESSED;
    }

    @Override
    EMMessageBody copy() {
        EMImageMessageBody b = new EMImageMessageBody(localUri);
        b.sendOriginalImage = sendOriginalImage;
        return b;
    }

    @Override
    public String toString() {
        return "image:" + fileName;
    }
}
