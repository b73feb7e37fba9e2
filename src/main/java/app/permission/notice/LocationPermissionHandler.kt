/*
 * Intercepts permission requests so that, whenever a request includes coarse or fine location, a
 * description overlay explains what location is used for while the system dialog is up. The
 * overlay is hidden again when the request finishes. One popup is created per handler and reused
 * across requests.
 */
package app.permission.notice

import android.app.Activity
import app.push.LogUtil
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback

/**
 * 定位权限相关的
 */
class LocationPermissionHandler : IPermissionInterceptor {
    private val descPopup = StorageDescPopup()

    override fun launchPermissionRequest(activity: Activity, allPermissions: List<String>, callback: OnPermissionCallback?) {
        super.launchPermissionRequest(activity, allPermissions, callback)
        LogUtil.logAlertWithTag("launchPermissionRequest", "权限")
        // Either location permission is enough to show the text, even when other permissions are
        // requested alongside it.
        if (allPermissions.contains("android.permission.ACCESS_COARSE_LOCATION") || allPermissions.contains("android.permission.ACCESS_FINE_LOCATION")) {
            descPopup.show2("在弹窗中选择允许后，你可以在发布图文日志时附带自己的所在省市位置")
        }
    }

    override fun finishPermissionRequest(activity: Activity, allPermissions: List<String>, skipRequest: Boolean, callback: OnPermissionCallback?) {
        super.finishPermissionRequest(activity, allPermissions, skipRequest, callback)
        // Runs on every finish, even if the launch step never showed the popup.
        descPopup.dismiss2()
        LogUtil.logAlertWithTag("finishPermissionRequest", "权限")
    }
}
