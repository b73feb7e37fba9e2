/*
 * Full-screen dialog offering four share targets. Each tap reports the channel, starts a share and
 * dismisses the dialog at once. The two QQ targets first check for the storage permission and
 * request it if it is missing. The two WeChat targets share directly. Every share sends a bundled
 * drawable as an image through the share SDK, and the result callbacks only log.
 */
package com.solnevik.schedule.dialogs

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission
import com.solnevik.schedule.R
import com.solnevik.schedule.helpers.DataReportHelper
import com.solnevik.schedule.helpers.LogHelper
import app.push.ToastHelper

import t.ext.singleClick
import me.simple.nicedialog.NiceFullScreenDialog

/**
 * The activity is needed both for the runtime permission request and as the host of the share
 * action.
 */
class AppShareDialog(val ctx: FragmentActivity) : NiceFullScreenDialog(ctx) {
    override fun setLayoutRes(): Int = R.layout.dialog_app_share

    private val mDialogRoot by lazy {
        findViewById<View>(R.id.dialog_root)
    }
    private val mIvClose by lazy {
        findViewById<ImageView>(R.id.iv_close)
    }

    private val mIvShareQQ by lazy {
        findViewById<ImageView>(R.id.iv_share_qq)
    }
    private val mIvShareQzone by lazy {
        findViewById<ImageView>(R.id.iv_share_qzone)
    }
    private val mIvShareWechat by lazy {
        findViewById<ImageView>(R.id.iv_share_wechat)
    }
    private val mIvShareWechatMoment by lazy {
        findViewById<ImageView>(R.id.iv_share_wechat_moment)
    }

    private val shareImage = ""

    override fun onCreateAfter(savedInstanceState: Bundle?) {
        mDialogRoot.singleClick {
            dismiss()
        }
        mIvClose.singleClick {
            dismiss()
        }

        // dismiss runs straight after the share or permission request is started, so the pending
        // work relies on ctx and never on the dialog's views.
        mIvShareQQ.singleClick {
            DataReportHelper.appShareChannelClick("QQ")
            shareQQ(SHARE_MEDIA.QQ)
            dismiss()
        }
        mIvShareQzone.singleClick {
            DataReportHelper.appShareChannelClick("QQzone")
            shareQQ(SHARE_MEDIA.QZONE)
            dismiss()
        }
        mIvShareWechat.singleClick {
            DataReportHelper.appShareChannelClick("wechat")
            share(SHARE_MEDIA.WEIXIN)
            dismiss()
        }
        mIvShareWechatMoment.singleClick {
            DataReportHelper.appShareChannelClick("friend")
            share(SHARE_MEDIA.WEIXIN_CIRCLE)
            dismiss()
        }
    }

    /**
     * If the storage permission is already held, it shares immediately. Otherwise the share
     * happens only in the onGranted callback, and a denial just shows a toast with nothing shared.
     */
    private fun shareQQ(mPlatform: SHARE_MEDIA) {
        ctx?.let { activity ->
            //先检查权限
            if (AndPermission.hasPermissions(activity, Permission.WRITE_EXTERNAL_STORAGE)) {
                LogHelper.error("权限已允许")
                this.share(mPlatform)
            } else {
                LogHelper.error("权限未允许")
                AndPermission.with(activity)
                    .runtime()
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .onGranted {
                        this.share(mPlatform)
                    }
                    .onDenied {
                        ToastHelper.show("分享需要存储权限")
                    }
                    .start()
            }
        }
    }

    private fun share(platform: SHARE_MEDIA) {
        // The drawable is decoded into a fresh bitmap on every share.
        ctx?.let { act ->
            val image =
                UMImage(act, BitmapFactory.decodeResource(ctx.resources, R.drawable.bg_app_share))
            // The image serves as its own thumbnail, so no separate preview asset is needed.
            image.setThumb(image)
            ShareAction(act)
                .withMedia(image)
                .setPlatform(platform)
                .setCallback(object : UMShareListener {
                    override fun onResult(p0: SHARE_MEDIA?) {
                        LogHelper.error("$p0")
                    }

                    override fun onCancel(p0: SHARE_MEDIA?) {
                        LogHelper.error("$p0" + "取消")
                    }

                    override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
                        LogHelper.error(p1?.message + "onError")
                    }

                    override fun onStart(p0: SHARE_MEDIA?) {
                        LogHelper.error(p0?.toString() + "onStart")
                    }
                })
                .share()
        }
    }


}
