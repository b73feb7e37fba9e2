/*
 * Click listener that shows a long toast for any clicked view.
 */
package com.solnevik.schedule.activities

import android.view.View

import app.push.ToastHelper

object WhitelistToastClickListener : (View) -> Unit {

    override fun invoke(v: View) {
        ToastHelper.instance.showLongToast("当前自习室只能使用白名单模式")
    }

}
