/*
 * Shows a full-screen prompt asking the user to allow push notifications, with part of the prompt
 * text highlighted. Tapping the background only closes it. Tapping confirm closes it, opens this
 * app's notification settings through startPush, and reports the click through DataReportHelper.
 */
package com.solnevik.schedule.dialogs

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.solnevik.schedule.R
import com.solnevik.schedule.helpers.DataReportHelper
import t.ext.singleClick
import me.simple.nicedialog.NiceFullScreenDialog

class PushPermissionNoticeDialog(val ctx: Activity) : NiceFullScreenDialog(ctx) {
    override fun setLayoutRes(): Int = R.layout.dialog_push_permisson_notice

    /**
     * Each view is looked up on first use, and lazy caches it after that.
     */
    private val mTvTitle by lazy { findViewById<TextView>(R.id.tv_notice_title) }
    private val mDialogRoot by lazy { findViewById<View>(R.id.dialog_root) }
    private val mTvConfirm by lazy { findViewById<TextView>(R.id.tv_confirm) }

    override fun onCreateAfter(savedInstanceState: Bundle?) {
        // A tap anywhere on the root view dismisses the dialog without opening settings.
        mDialogRoot.singleClick {
            dismiss()
        }
        // The span runs from index 3 up to, but not including, index 7, the length of the measured
        // prefix, so four characters get the accent colour. If the text changes, these bounds must
        // be updated with it.
        val spanBuilder = SpannableStringBuilder("为了在专注时间到了提醒你请开启推送哟~").apply {
            setSpan(
                ForegroundColorSpan(Color.parseColor("#6275CE")),
                3,
                "为了在专注时间".length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        mTvTitle.text = spanBuilder

        // The dialog is dismissed first, then the settings screen is launched, and the confirm
        // click is reported last.
        mTvConfirm.singleClick{
            dismiss()
            startPush()
            DataReportHelper.pushPermissionConfirmClick()
        }
    }

    /** Opens the app's notification settings, falling back to the app details page. */
    private fun startPush() {
        // One Intent is built and reused. The first attempt targets the per-app notification
        // settings screen and sets both the standard package extra and the app_package/app_uid
        // extras.
        val intent = Intent().apply {
            val packageName = ctx.packageName
            val applicationInfo = ctx.applicationInfo
            try {
                action = "android.settings.APP_NOTIFICATION_SETTINGS"
                putExtra("android.provider.extra.APP_PACKAGE", packageName)
                putExtra("android.provider.extra.CHANNEL_ID", applicationInfo.uid)
                putExtra("app_package", packageName)
                putExtra("app_uid", applicationInfo.uid)
                ctx.startActivity(this)
            } catch (e: Exception) {
                e.printStackTrace()
                action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                putExtra("package", packageName)
                data = Uri.fromParts("package", packageName, null)
                ctx.startActivity(this)
            }

        }
    }
}
