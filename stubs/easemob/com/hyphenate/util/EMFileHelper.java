// Stand-in for the Easemob IM SDK: EMFileHelper, over UriUtils with the IM client's context.
package com.hyphenate.util;

import android.net.Uri;
import com.hyphenate.chat.EMClient;

public class EMFileHelper {
    private static final EMFileHelper INSTANCE = new EMFileHelper();

    public static EMFileHelper getInstance() {
        return INSTANCE;
    }

    public String getFilePath(Uri uri) {
        String path = UriUtils.getFilePath(EMClient.getInstance().getContext(), uri);
        return path != null ? path : uri != null ? uri.toString() : null;
    }

    public String getFilename(Uri uri) {
        return uri != null ? uri.getLastPathSegment() : null;
    }

    public boolean isFileExist(Uri uri) {
        return UriUtils.isFileExistByUri(EMClient.getInstance().getContext(), uri);
    }
}
