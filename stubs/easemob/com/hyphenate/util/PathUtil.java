// Stand-in for the Easemob IM SDK: PathUtil, the folders for chat images, videos and voice files under the app's files.
package com.hyphenate.util;

import com.hyphenate.chat.EMClient;
import java.io.File;

public class PathUtil {
    private static final PathUtil INSTANCE = new PathUtil();

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    private File dir(String name) {
        File d = new File(new File(EMClient.getInstance().getContext().getFilesDir(), "easemob"), name);
        d.mkdirs();
        return d;
    }

    public File getImagePath() {
        return dir("image");
    }

    public File getVideoPath() {
        return dir("video");
    }

    public File getVoicePath() {
        return dir("voice");
    }
}
