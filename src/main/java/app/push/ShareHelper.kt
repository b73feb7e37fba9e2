/*
 * Wraps the Umeng share SDK to send images, text and web links to social platforms, passing SDK
 * events to the optional lambdas given to the constructor. How many events reach those lambdas
 * differs by method: image shares forward all four, the WeChat and Qzone text shares forward only
 * onStart, and web links forward none. The image and QQ text paths first make sure storage
 * permission is granted through XXPermissions. The helper is also the PostCheckListener handed to
 * BindPhoneGate: checkAndSubmitPost stores the bitmap in pendingBitmap before running the gate,
 * and sendCommentCheck is the listener method that turns that bitmap into a draft post.
 */
package app.push

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import app.permission.notice.StoragePermissionHandler
import app.dialog.AlertCommonDialog
import app.prefs.AppPrefs
import app.schedule.ui.post.BindPhoneGate
import app.schedule.ui.post.PostCheckListener
import com.google.gson.Gson
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.PostPublishActivity
import com.solnevik.schedule.beans.PostSaveBean
import com.zhihu.matisse.internal.entity.Item
import java.io.File
import java.io.FileOutputStream
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

/**
 * Every callback is optional and receives the platform the SDK reports, or the fixed platform or
 * null noted at each call site.
 */
class ShareHelper(val onResult: ((SHARE_MEDIA?) -> Unit)? = null, val onCancel: ((SHARE_MEDIA?) -> Unit)? = null, val onError: ((SHARE_MEDIA?, Throwable?) -> Unit)? = null, val onStart: ((SHARE_MEDIA?) -> Unit)? = null) : PostCheckListener {

    /**
     * Built on first use without synchronisation, and it gets this helper as its listener.
     */
    private val helper by lazy(LazyThreadSafetyMode.NONE) {
        BindPhoneGate(this)
    }

    /**
     * Set by checkAndSubmitPost and read by sendCommentCheck; it stays set after use, so a later
     * check reuses the last bitmap.
     */
    private var pendingBitmap: Bitmap? = null
    
    fun shareImage(platform: SHARE_MEDIA, bitmap: Bitmap,context: FragmentActivity) {

        val umImage = UMImage(context, bitmap)
        // The image is used as its own thumbnail.
        umImage.setThumb(umImage)
        // Each SDK event is logged and then forwarded unchanged to the matching constructor
        // lambda, if one was given.
        ShareAction(context).withMedia(umImage).setPlatform(platform).setCallback(object : UMShareListener {
            override fun onStart(p0: SHARE_MEDIA?) {
                LogUtil.instance.logAlert(p0?.toString() + "onStart")
                this@ShareHelper.onStart?.invoke(p0)
            }

            override fun onResult(p0: SHARE_MEDIA?) {
                this@ShareHelper.onResult?.invoke(p0)
                LogUtil.instance.logAlert(p0.toString())

            }

            override fun onCancel(p0: SHARE_MEDIA?) {
                LogUtil.instance.logAlert(p0.toString() + "取消")
                this@ShareHelper.onCancel?.invoke(p0)
            }

            override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
                LogUtil.instance.logAlert(p1?.message + "onError")
                this@ShareHelper.onError?.invoke(p0, p1)
            }
        }).share()
    }

    fun shareImageWithPermission(platform: SHARE_MEDIA, ctx: FragmentActivity, bitmap: Bitmap) {
        val permissions = Permission.Group.STORAGE
        
        // If storage is already granted, the share runs at once. Otherwise the request goes
        // through StoragePermissionHandler as interceptor.
        if (XXPermissions.isGranted(ctx, permissions)) {
            shareImage(platform, bitmap,ctx)
        } else {
            XXPermissions.with(ctx).permission(permissions).interceptor(StoragePermissionHandler()).request(object : OnPermissionCallback {
                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    ToastHelper.instance.showLongToast("分享需要存储权限")
                }

                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    // A partial grant does nothing: the share runs only when every requested
                    // permission was granted.
                    if (allGranted) {
                        shareImage(platform, bitmap,ctx)
                    }
                }
            })
        }
    }
    
    /**
     * Same permission flow as shareImageWithPermission, but it ends in the intent-based QQ text
     * share.
     */
    fun shareTextToQqWithPermission(ctx: FragmentActivity, content: String) {
        val permissions = Permission.Group.STORAGE
        
        if (XXPermissions.isGranted(ctx, permissions)) {
            shareTextToQq(ctx, content)
        } else {
            XXPermissions.with(ctx).permission(permissions).interceptor(StoragePermissionHandler()).request(object : OnPermissionCallback {
                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    ToastHelper.instance.showLongToast("分享需要存储权限")
                }

                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    if (allGranted) {
                        shareTextToQq(ctx, content)
                    }
                }
            })
        }
    }

    fun shareTextToWeixin(ctx: FragmentActivity, content: String) {
        // Missing WeChat stops the share with a toast, before any SDK action is built.
        if (!UMShareAPI.get(ctx).isInstall(ctx, SHARE_MEDIA.WEIXIN)) {
            ToastHelper.instance.showLongToast("微信未安装")
            return
        }
        ShareAction(ctx).withText(content).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(object : UMShareListener {
            override fun onStart(p0: SHARE_MEDIA?) {
                // Only onStart reaches the caller, always reported as WEIXIN; result, cancel and
                // error are just logged.
                this@ShareHelper.onStart?.invoke(SHARE_MEDIA.WEIXIN)
                LogUtil.instance.logAlert(p0?.toString() + "onStart")
            }

            override fun onResult(p0: SHARE_MEDIA?) {
                LogUtil.instance.logAlert(p0.toString())
            }

            override fun onCancel(p0: SHARE_MEDIA?) {
                LogUtil.instance.logAlert(p0.toString() + "取消")
            }

            override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
                LogUtil.instance.logAlert(p1?.message + "onError")
            }
        }).share()
    }

    /**
     * The install check and the onStart value both use WEIXIN, while the share itself targets
     * WEIXIN_CIRCLE.
     */
    fun shareTextToWeixinCircle(ctx: FragmentActivity, content: String) {
        if (!UMShareAPI.get(ctx).isInstall(ctx, SHARE_MEDIA.WEIXIN)) {
            ToastHelper.instance.showLongToast("微信未安装")
            return
        }
        ShareAction(ctx).withText(content).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(object : UMShareListener {
            override fun onStart(p0: SHARE_MEDIA?) {
                this@ShareHelper.onStart?.invoke(SHARE_MEDIA.WEIXIN)
                LogUtil.instance.logAlert(p0?.toString() + "onStart")
            }

            override fun onResult(p0: SHARE_MEDIA?) {
                
                LogUtil.instance.logAlert(p0.toString())
            }

            override fun onCancel(p0: SHARE_MEDIA?) {
                LogUtil.instance.logAlert(p0.toString() + "取消")
            }

            override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
                LogUtil.instance.logAlert(p1?.message + "onError")
            }
        }).share()
    }

    fun shareTextToQzone(ctx: FragmentActivity, content: String) {
        // Qzone availability is checked through the QQ app.
        if (!UMShareAPI.get(ctx).isInstall(ctx, SHARE_MEDIA.QQ)) {
            ToastHelper.instance.showLongToast("QQ未安装")
            return
        }
        ShareAction(ctx).withText(content).setPlatform(SHARE_MEDIA.QZONE).setCallback(object : UMShareListener {
            override fun onStart(p0: SHARE_MEDIA?) {
                this@ShareHelper.onStart?.invoke(SHARE_MEDIA.QZONE)
                LogUtil.instance.logAlert(p0?.toString() + "onStart")
            }

            override fun onResult(p0: SHARE_MEDIA?) {
                LogUtil.instance.logAlert(p0.toString())
            }

            override fun onCancel(p0: SHARE_MEDIA?) {
                LogUtil.instance.logAlert(p0.toString() + "取消")
            }

            override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
                LogUtil.instance.logAlert(p1?.message + "onError")
            }
        }).share()
    }


    /**
     * Skips the SDK and sends a plain-text ACTION_SEND straight to a fixed QQ activity; if that
     * component cannot be started, startActivity throws and onResult is not reached.
     */
    private fun shareTextToQq(ctx: FragmentActivity, content: String) {
        if (!UMShareAPI.get(ctx).isInstall(ctx, SHARE_MEDIA.QQ)) {
            ToastHelper.instance.showLongToast("QQ未安装")
            return
        }
        val intent = Intent(Intent.ACTION_SEND)
        intent.setType("text/plain")
        intent.putExtra(Intent.EXTRA_SUBJECT, "分享")
        intent.putExtra(Intent.EXTRA_TEXT, content)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setComponent(ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"))
        ctx.startActivity(intent)
        // Success is reported as soon as the activity is launched, not when the user actually
        // finishes sharing.
        onResult?.invoke(SHARE_MEDIA.QQ)
    }

    override fun sendCommentCheck(ctx: Context) {
        // Copied to a local so the mutable property can be smart-cast to non-null.
        val pendingBitmap = this.pendingBitmap
        if (pendingBitmap != null) {

            // With no stored draft, the bitmap becomes the new draft at once. Otherwise the user
            // chooses: "yes" opens the old draft and leaves the new bitmap unsaved, while "no"
            // replaces it.
            if (AppPrefs.instance.savedUnPublishPost.isEmpty()) {
                saveBitmapForPost(pendingBitmap)
                PostPublishActivity.start(ctx)
            } else {
                
                AlertCommonDialog(ctx, "上一次编辑未发布\n是否打开草稿？", "是", "否", {
                    PostPublishActivity.start(ctx)
                }, {

                    // 删除旧文件
                    try {
                        // Parse failures and missing items are swallowed, so replacing the draft
                        // still goes ahead even if the old JSON is broken.
                        val postSaveBean = Gson().fromJson(AppPrefs.instance.savedUnPublishPost, PostSaveBean::class.java)
                        if (!postSaveBean.items.isNullOrEmpty()) {
                            val item = postSaveBean.items!![0]

                            // Only images that saveBitmapForPost wrote carry this marker in their
                            // name, so any other file in the old draft is left alone.
                            if (item.path.contains("sign_share_clock")) {
                                val file = File(item.path)
                                if (file.exists()) file.delete()
                            }
                        }
                    } catch (_: Exception) {

                    }
                    
                    saveBitmapForPost(pendingBitmap)
                    PostPublishActivity.start(ctx)
                }).show()
            }
        }
    }

    private fun saveBitmapForPost(bitmap: Bitmap) {
        // The millisecond timestamp gives each save its own file in the app cache directory.
        val path = File(App.instance.cacheDir, "sign_share_clock-" + System.currentTimeMillis() + ".png").path
        val file = File(path)
        val fio = FileOutputStream(file)
        // PNG is lossless, so the quality value of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fio)
        fio.close()
        // Overwrites any stored draft with a single-item post that points at the new file.
        val postSaveBean = PostSaveBean(null, "", mutableListOf(Item(0, path, "image/jpeg", 0, 0)), null, null, 0, 0)
        AppPrefs.instance.savedUnPublishPost = Gson().toJson(postSaveBean)
    }

    override fun sendPost(context: Context, type: Int) {
    }
    
    /**
     * pendingBitmap must be set before the gate runs, because sendCommentCheck reads it.
     */
    fun checkAndSubmitPost(ctx: Context, bitmap: Bitmap) {
        pendingBitmap = bitmap
        EventLogger.instance.roomTitle = "使用发帖"
        helper.sendCommentCheck(ctx)
        
        // onResult(null) is reported here whatever the gate does; with no sysConfig, nothing is
        // reported.
        val sysConfig = AppPrefs.instance.sysConfig
        if (sysConfig != null) {
            // When a bound phone is required, only report success for users that have one
            if (sysConfig.forceBindPhone == true) {
                val user = UserManager.instance.getUser()
                // A missing user gives a null phone, which counts as empty, so no result is sent.
                if (!user?.phone.isNullOrEmpty()) {
                    onResult?.invoke(null)
                }
            } else {
                onResult?.invoke(null)
            }
        }
    }

    /** 网页分享
     *
     *  @param platform 分享到的平台
     *  @param img 缩略图  网络图片
     *  @param url 链接地址
     *  @param title 标题
     *  @param content 内容
     *  @param context
     * */
    fun shareWebLink(platform: SHARE_MEDIA ,img : String ,url: String, title: String, content: String, context: Context) {
        val web = UMWeb(url)
        // Any string starting with "http", https included, is used as a remote thumbnail; an empty
        // or other value falls back to the app icon.
        if (img.isNotEmpty() && img.startsWith("http")) {
            val thumb = UMImage(context, img)
            web.setThumb(thumb)
        } else {
            val umImage = UMImage(context, R.mipmap.app_icon)
            web.setThumb(umImage)
        }
        web.setTitle(title)
        web.setDescription(content)
        // context must be an Activity or the cast throws; the events here are only logged, and
        // none of the constructor lambdas fire.
        ShareAction(context as Activity) .withMedia(web).setPlatform(platform).setCallback(object : UMShareListener {
            override fun onStart(p0: SHARE_MEDIA?) {
                LogUtil.instance.logAlert(p0?.toString() + "onStart")
            }

            override fun onResult(p0: SHARE_MEDIA?) {
                LogUtil.instance.logAlert(p0.toString())
            }

            override fun onCancel(p0: SHARE_MEDIA?) {
                LogUtil.instance.logAlert(p0.toString() + "取消")
            }

            override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
                LogUtil.instance.logAlert(p1?.message + "onError")
            }
        }).share()
    }
    
}
