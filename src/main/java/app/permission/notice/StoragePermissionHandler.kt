/*
 * Intercepts permission requests and shows the description overlay, without text, while a request
 * for storage read/write or camera is running. The overlay is hidden when the request finishes.
 * Granted and denied results only add a log entry after the library's default handling has run.
 */
package app.permission.notice

import android.app.Activity
import app.push.LogUtil
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback

/**
 * 存储/拍照权限相关的
 */
class StoragePermissionHandler : IPermissionInterceptor {
    private val descPopup = StorageDescPopup()

    /**
     * Super runs first, so the library's default handling of the grant is kept and this override
     * only logs.
     */
    override fun grantedPermissionRequest(activity: Activity, allPermissions: List<String>, grantedPermissions: List<String>, allGranted: Boolean, callback: OnPermissionCallback?) {
        super.grantedPermissionRequest(activity, allPermissions, grantedPermissions, allGranted, callback)
        LogUtil.logAlertWithTag("grantedPermissionRequest", "权限")

    }

    override fun launchPermissionRequest(activity: Activity, allPermissions: List<String>, callback: OnPermissionCallback?) {
        super.launchPermissionRequest(activity, allPermissions, callback)
        LogUtil.logAlertWithTag("launchPermissionRequest", "权限")
        // Any one of these three permissions is enough; show2 is called with its default argument
        // rather than a location-style message.
        if (allPermissions.contains("android.permission.WRITE_EXTERNAL_STORAGE") || allPermissions.contains("android.permission.READ_EXTERNAL_STORAGE") || allPermissions.contains("android.permission.CAMERA")) {
            descPopup.show2()
        }
    }

    override fun deniedPermissionRequest(activity: Activity, allPermissions: List<String>, deniedPermissions: List<String>, doNotAskAgain: Boolean, callback: OnPermissionCallback?) {
        super.deniedPermissionRequest(activity, allPermissions, deniedPermissions, doNotAskAgain, callback)
        LogUtil.logAlertWithTag("deniedPermissionRequest", "权限")
    }

    override fun finishPermissionRequest(activity: Activity, allPermissions: List<String>, skipRequest: Boolean, callback: OnPermissionCallback?) {
        super.finishPermissionRequest(activity, allPermissions, skipRequest, callback)
        // Dismiss is called on every finish, including skipped requests and requests where no
        // popup was shown.
        descPopup.dismiss2()
        LogUtil.logAlertWithTag("finishPermissionRequest", "权限")
    }
}
