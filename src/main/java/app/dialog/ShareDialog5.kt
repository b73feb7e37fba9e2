/*
 * Share sheet with QQ, Qzone, WeChat and WeChat Moments buttons; each tap logs an event, starts
 * sharing a fixed bundled image and closes the sheet. The WeChat targets call share2 directly. The
 * QQ targets go through shareWithPermission, which checks storage access and may request it before
 * calling share2. Sharing runs on the activity passed in, so it can carry on after the dialog has
 * been dismissed. The root area and the close icon only dismiss.
 */
package app.dialog

import android.Manifest
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.push.EventTracker
import app.push.LogUtil
import app.push.ToastHelper
import app.permission.notice.StoragePermissionHandler
import app.dialog.BaseDialog3
import t.ext.clickDebounced
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.solnevik.schedule.R

class ShareDialog5(
    val ctx: FragmentActivity
) : BaseDialog3(ctx) {


    /**
     * dismiss() follows each share call without waiting for it, and any pending permission request
     * or share keeps running on ctx.
     */
    override fun initView(savedInstanceState: Bundle?) {
        rootView.clickDebounced {
            dismiss()
        }
        closeButton.clickDebounced {
            dismiss()
        }
        qqButton.clickDebounced {
            EventTracker.reportMineShare("QQ")
            shareWithPermission(SHARE_MEDIA.QQ)
            dismiss()
        }
        qzoneButton.clickDebounced {
            EventTracker.reportMineShare("QQzone")
            shareWithPermission(SHARE_MEDIA.QZONE)
            dismiss()
        }
        wechatButton.clickDebounced {
            EventTracker.reportMineShare("wechat")
            share2(SHARE_MEDIA.WEIXIN)
            dismiss()
        }
        wechatMomentButton.clickDebounced {
            EventTracker.reportMineShare("friend")
            share2(SHARE_MEDIA.WEIXIN_CIRCLE)
            dismiss()
        }
    }


    /**
     * Views are looked up lazily from the dialog's content on first access, which happens when
     * initView wires the clicks.
     */
    private val rootView by lazy {
        findViewById<View>(R.id.dialog_root)
    }
    private val closeButton by lazy {
        findViewById<ImageView>(R.id.iv_close)
    }

    private val qqButton by lazy {
        findViewById<ImageView>(R.id.iv_share_qq)
    }
    private val qzoneButton by lazy {
        findViewById<ImageView>(R.id.iv_share_qzone)
    }
    private val wechatButton by lazy {
        findViewById<ImageView>(R.id.iv_share_wechat)
    }
    private val wechatMomentButton by lazy {
        findViewById<ImageView>(R.id.iv_share_wechat_moment)
    }

    private val shareContent = ""


    /**
     * 分享
     */
    private fun share2(
        platform: SHARE_MEDIA
    ) {
        // Decodes the bundled share image on every call and sets the UMImage as its own thumbnail,
        // so the same bitmap serves as the preview.
        ctx?.let {
            val bitmap = BitmapFactory.decodeResource(
                it.resources,
                R.drawable.bg_app_share
            )
            val image = UMImage(it, bitmap).apply {
                setThumb(this)
            }

            val share = ShareAction(it)
            share.withMedia(image)
                .setPlatform(platform)
                .setCallback(object : UMShareListener {
                    override fun onCancel(platform: SHARE_MEDIA?) {
                        LogUtil.logAlert("${platform.toString()}取消")
                    }

                    override fun onError(platform: SHARE_MEDIA?, error: Throwable?) {
                        LogUtil.logAlert("${error?.message}onError")
                    }

                    override fun onResult(platform: SHARE_MEDIA?) {
                        LogUtil.logAlert(platform.toString())
                    }

                    override fun onStart(platform: SHARE_MEDIA?) {
                        LogUtil.logAlert("${platform?.toString()}onStart")
                    }
                })
                .share()
        }


    }

    /**
     * 检查存储权限后分享
     */
    private fun shareWithPermission(platform: SHARE_MEDIA) {
        // If WRITE_EXTERNAL_STORAGE is already granted, it shares at once and returns from the let
        // block. Otherwise it requests the whole storage group through StoragePermissionHandler.
        ctx?.let { activity ->
            if (XXPermissions.isGranted(
                    activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                LogUtil.logAlert("权限已允许")
                share2(
                    platform
                )
                return@let
            }
            LogUtil.logAlert("权限未允许")
            XXPermissions.with(
                activity
            )
                .permission(Permission.Group.STORAGE)
                .interceptor(StoragePermissionHandler())
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, isAll: Boolean) {
                        // Shares only when every requested permission was granted, so a partial
                        // grant does nothing.
                        if (isAll) {
                            share2(
                                platform
                            )
                        }

                    }

                    // Any denial, whether permanent or not, shows a long toast and no share
                    // happens.
                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        super.onDenied(permissions, never)
                        ToastHelper.showLongToast("分享需要存储权限")
                    }
                })
        }
    }

    /**
     * Layout that provides the ids looked up by the lazy view properties.
     */
    override fun getLayoutId() = R.layout.dialog_app_share
}
