/*
 * Toasts a success message when the switch turns on; turning it off shows nothing.
 */
package com.solnevik.schedule.fragments

import app.push.ToastHelper

internal object ReminderSwitchCallback : (Boolean) -> Unit {
    override fun invoke(isOpen: Boolean) {
        if (isOpen) {
            ToastHelper.showLongToast("上课提醒设置成功")
        }
    }
}
