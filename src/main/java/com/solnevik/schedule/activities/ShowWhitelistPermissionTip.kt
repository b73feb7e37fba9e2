/*
 * Shows a long toast saying that whitelist mode needs this permission.
 */
package com.solnevik.schedule.activities

import app.push.ToastHelper

internal object ShowWhitelistPermissionTip: () -> Unit {
    override fun invoke() {
        ToastHelper.instance.showLongToast("白名单模式需要打开此权限")
    }
}
