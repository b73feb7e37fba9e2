/*
 * Click handler that ignores the clicked view and shows one fixed long toast.
 */
package com.solnevik.schedule.activities

import android.view.View

import app.push.ToastHelper

class ClassroomOnlyToastAction : (View) -> Unit {
    override fun invoke(view: View) {
        ToastHelper.instance.showLongToast("当前自习室只能使用白名单模式")
    }
}
