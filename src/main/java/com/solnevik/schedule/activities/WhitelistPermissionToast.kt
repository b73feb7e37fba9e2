/*
 * Function object that shows the whitelist-mode permission toast.
 */
package com.solnevik.schedule.activities

import app.push.ToastHelper

object WhitelistPermissionToast : () -> Unit {

    override fun invoke() {
        ToastHelper.instance.showLongToast("白名单模式需要打开此权限")
    }
}
