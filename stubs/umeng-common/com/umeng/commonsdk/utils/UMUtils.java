// Stand-in for Umeng common UMUtils: whether this is the app's main process (process name equals the package name).
package com.umeng.commonsdk.utils;

import android.content.Context;
import com.umeng.commonsdk.framework.UMFrUtils;

public class UMUtils {
    public static boolean isMainProgress(Context context) {
        String name = UMFrUtils.getCurrentProcessName(context);
        return name == null || name.equals(context.getPackageName());
    }
}
