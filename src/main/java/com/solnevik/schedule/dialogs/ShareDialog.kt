/*
 * Shows the user's avatar, nickname and share picture in a full-screen dialog, and sends a
 * rendered image of them to WeChat, WeChat Moments, QQ or Qzone through the Umeng ShareAction API.
 * On creation the share picture URL comes from cached schedule data or, when that is blank, from a
 * network request, and it is kept in QRCodeImage for later rendering. Tapping a platform icon
 * reports the choice and then builds an offscreen bitmap from share_layout, reusing the drawables
 * the dialog already shows. QQ and Qzone first need the write-external-storage permission. Tapping
 * the background or close button dismisses the dialog.
 */
package com.solnevik.schedule.dialogs

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.yanzhenjie.permission.AndPermission
import com.solnevik.schedule.R
import com.solnevik.schedule.helpers.DataReportHelper
import com.solnevik.schedule.helpers.ImageLoadHelper
import com.solnevik.schedule.helpers.LogHelper
import app.push.ToastHelper
import com.solnevik.schedule.helpers.UserHelper
import com.solnevik.schedule.ktxs.launchFix
import com.solnevik.schedule.net.NetHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.simple.nicedialog.NiceFullScreenDialog

class ShareDialog(val ctx: FragmentActivity) : NiceFullScreenDialog(ctx), View.OnClickListener {

    override fun setLayoutRes(): Int = R.layout.dialog_share

    val headImage by lazy { findViewById<ImageView>(R.id.head_image) }

    val closeWrpper by lazy {
        findViewById<FrameLayout>(R.id.close_iv_wrapper)
    }

    val userNameTv by lazy { findViewById<TextView>(R.id.user_name_tv) }

    val qrCodeImage by lazy { findViewById<ImageView>(R.id.byte_code_image) }

    val wechat by lazy { findViewById<ImageView>(R.id.wechat_image) }

    val wechatCircle by lazy { findViewById<ImageView>(R.id.wechat_circle_image) }

    val qqImage by lazy { findViewById<ImageView>(R.id.qq_image) }

    val qqZoneImage by lazy { findViewById<ImageView>(R.id.qq_zone_image) }

    val root by lazy { findViewById<FrameLayout>(R.id.root) }

    val wrapper by lazy { findViewById<ConstraintLayout>(R.id.wrapper) }

    /**
     * Share picture URL, empty until it is found in the cache or fetched; shareView reloads the
     * offscreen image from it.
     */
    private var QRCodeImage = ""

    override fun onCreateAfter(savedInstanceState: Bundle?) {
        // Use the cached share picture if present, otherwise fetch it from the server
        UserHelper.getScheduleData()?.sharePicture.run {
            // The safe call makes the receiver null when there is no schedule data, so
            // isNullOrBlank sends both a missing cache and an empty URL to the network fetch.
            if (this.isNullOrBlank()) {
                getQRCode()
            } else {
                QRCodeImage = this
                ImageLoadHelper.loadImage(qrCodeImage, this)
            }
        }
        ImageLoadHelper.loadHeadImage(headImage, UserHelper.getUser()?.headimgurl)
        userNameTv.text = UserHelper.getUser()?.nickName

        closeWrpper.setOnClickListener(this)
        wechat.setOnClickListener(this)
        wechatCircle.setOnClickListener(this)
        qqImage.setOnClickListener(this)
        qqZoneImage.setOnClickListener(this)
        root.setOnClickListener(this)
        // Giving wrapper a listener with no branch in onClick makes taps on the card consume the
        // event, so only taps outside it reach root and dismiss.
        wrapper.setOnClickListener(this)
    }

    private fun getQRCode() {
        ctx.launchFix {
            // The request runs on the IO dispatcher and the result comes back to the launching
            // context, where the view is updated.
            val resp = withContext(Dispatchers.IO) {
                NetHelper.apis.getQRCode()
            }
            // On failure QRCodeImage stays empty and the dialog image is left as it was.
            if (resp.isFailure) return@launchFix
            QRCodeImage = resp.data?.sharePicture ?: ""
            ImageLoadHelper.loadImage(qrCodeImage, resp.data?.sharePicture)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.close_iv_wrapper -> dismiss()
            R.id.root -> dismiss()
            R.id.qq_image -> {
                // The labels passed here are the values recorded for each share method.
                DataReportHelper.shareQRCodeMethod("QQ")
                shareQQOrQzone(SHARE_MEDIA.QQ)
            }
            R.id.qq_zone_image -> {
                DataReportHelper.shareQRCodeMethod("QQ空间")
                shareQQOrQzone(SHARE_MEDIA.QZONE)
            }
            R.id.wechat_circle_image -> {
                DataReportHelper.shareQRCodeMethod("friends")
                share(SHARE_MEDIA.WEIXIN_CIRCLE)
            }
            R.id.wechat_image -> {
                DataReportHelper.shareQRCodeMethod("wechat")
                share(SHARE_MEDIA.WEIXIN)
            }
        }
    }

    private fun share(platform: SHARE_MEDIA) {
        // A new bitmap is rendered on every tap, so it reflects whatever the dialog shows at that
        // moment.
        val bitmap = shareView()
        val image = UMImage(context, bitmap)
        // The image serves as its own thumbnail.
        image.setThumb(image)
        ShareAction(ctx)
            .withMedia(image)
            .setPlatform(platform).setCallback(object : UMShareListener {
                override fun onResult(p0: SHARE_MEDIA?) {
                    LogHelper.error(p0.toString())
                }

                override fun onCancel(p0: SHARE_MEDIA?) {
                    LogHelper.error(p0.toString() + "取消")
                }

                override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
                    LogHelper.error("${p1?.message}" + "onError")
                }

                override fun onStart(p0: SHARE_MEDIA?) {
                    LogHelper.error("${p0?.toString()}" + "onStart")
                }
            })
            .share()
    }

    fun shareQQOrQzone(platform: SHARE_MEDIA) {
        // Only the QQ and Qzone paths check this permission, while the WeChat branches call share
        // directly.
        if (AndPermission.hasPermissions(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            share(platform)
        } else {
            AndPermission.with(ctx).runtime().permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted {
                    share(platform)
                }
                .onDenied {
                    ToastHelper.show("分享需要存储权限")
                }
                .start()
        }
    }

    private fun shareView(): Bitmap {
        val shareView = layoutInflater.inflate(R.layout.share_layout, null, false)
        // The first UNSPECIFIED measure and layout give the inflated view its natural size, so its
        // children exist with bounds before content is filled in.
        shareView.measure(
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            ),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        shareView.layout(0, 0, shareView.measuredWidth, shareView.measuredHeight)
        val shareImage = shareView.findViewById<ImageView>(R.id.byte_code_share_image)
        ImageLoadHelper.loadImage(shareImage, QRCodeImage)
        // The dialog's current drawable is copied through its constant state, so the offscreen
        // view has a picture at draw time without sharing the dialog's drawable instance; if the
        // dialog has none yet, the image is cleared.
        shareImage.setImageDrawable(qrCodeImage.drawable?.constantState?.newDrawable())
        val shareHeadImage = shareView.findViewById<ImageView>(R.id.head_imageshare)
        ImageLoadHelper.loadHeadImage(shareHeadImage, UserHelper.getUser()?.headimgurl)
        shareHeadImage.setImageDrawable(headImage.drawable?.constantState?.newDrawable())
        val shareUserNameTv = shareView.findViewById<TextView>(R.id.user_name_share_tv)
        shareUserNameTv.text = UserHelper.getUser()?.nickName
        // The view is measured again because the images and nickname may have changed its natural
        // size.
        shareView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        shareView.layout(0, 0, shareView.measuredWidth, shareView.measuredHeight)
        // The bitmap matches the laid-out view, and ARGB_8888 uses 4 bytes per pixel, so a 600 by
        // 900 view takes 600 × 900 × 4 = 2,160,000 bytes.
        val bitmap = Bitmap.createBitmap(
            shareView.width,
            shareView.height, Bitmap.Config.ARGB_8888
        )
        if (bitmap != null) {
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.WHITE)
            /** 如果不设置canvas画布为白色，则生成透明 */
            shareView.draw(canvas)
        }
        return bitmap
    }
}
