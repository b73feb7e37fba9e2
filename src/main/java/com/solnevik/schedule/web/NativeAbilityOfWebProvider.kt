/*
 * Exposes native features to a web page hosted in WebComponent: Umeng sharing, rewarded ads, event
 * reporting, image picking with compression, card package preview and download, and the app update
 * dialog. Most entry points take a JSON string parsed with fastjson. They answer by running
 * javascript that calls the function whose name came in that JSON's callback field, passing a
 * single-quoted string. The host FragmentActivity serves as the context for permissions, dialogs,
 * activities and the share action.
 */
package com.solnevik.schedule.web

import android.Manifest

import androidx.annotation.IntDef
import androidx.fragment.app.FragmentActivity

import com.alibaba.fastjson.JSON
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.yanzhenjie.permission.AndPermission
import com.solnevik.schedule.activities.ChoiceImageActivity
import com.solnevik.schedule.activities.anki.CardPreviewStoreActivity
import app.datetime.CardDataProvider
import app.dialogs.loadpreview.DownloadPackageDialog
import app.dialogs.loadpreview.LoadPreviewPackageDialog
import app.config.GetConfigHelper
import com.solnevik.schedule.ad.TTAdHelper
import com.solnevik.schedule.ad.TTRewardVideoListener
import com.solnevik.schedule.beans.common.PicBase64Data
import com.solnevik.schedule.beans.common.ShareBean
import com.solnevik.schedule.dialogs.UpdateAppDialog
import com.solnevik.schedule.helpers.Base64Helper
import com.solnevik.schedule.helpers.DataReportHelper
import com.solnevik.schedule.helpers.LogHelper
import app.push.ToastHelper
import com.solnevik.schedule.helpers.UserHelper
import com.solnevik.webview.WebComponent

import java.io.File

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class NativeAbilityOfWebProvider(val ctx: FragmentActivity, val web: WebComponent) {

    /**
     * Lazy, so GetConfigHelper is only built when needUpdateApp has no cached app data.
     */
    private val configHelper:GetConfigHelper by lazy {
        GetConfigHelper(ctx)
    }

    companion object {
        //1.链接 2.图片
        const val SHARE_URL = 1
        /**
         * These two values select which media share attaches.
         */
        const val SHARE_IMG = 2
    }

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(value = [SHARE_URL, SHARE_IMG])
    annotation class ShareType

    /**
     * 分享链接
     */
    fun shareWithUrl(jsonParams: String) {
        // ShareBean supplies type, webUrl, thumbUrl, title, desc and callback.
        val shareBean = JSON.parseObject(jsonParams, ShareBean::class.java)
        // Only QQ and QZone need WRITE_EXTERNAL_STORAGE first. If it is denied, only a toast
        // appears and the web callback is never called.
        if (getPlatform(shareBean.type) == SHARE_MEDIA.QQ || getPlatform(shareBean.type) == SHARE_MEDIA.QZONE) {
            //判断权限
            if (AndPermission.hasPermissions(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                share(getPlatform(shareBean.type), SHARE_URL, shareBean, shareBean.callback)
            } else {
                //没有权限 申请
                AndPermission.with(ctx)
                    .runtime()
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .onGranted {
                        share(getPlatform(shareBean.type), SHARE_URL, shareBean, shareBean.callback)
                    }
                    .onDenied {
                        ToastHelper.show("分享需要存储权限")
                    }
                    .start()
            }
        } else {
            share(getPlatform(shareBean.type), SHARE_URL, shareBean, shareBean.callback)
        }

    }

    /**
     * 分享图片
     */
    fun shareWithImage(jsonParams: String) {
        // Same permission flow as shareWithUrl, but share attaches shareBean.imageUrl instead of a
        // web link.
        val shareBean = JSON.parseObject(jsonParams, ShareBean::class.java)
        if (getPlatform(shareBean.type) == SHARE_MEDIA.QQ || getPlatform(shareBean.type) == SHARE_MEDIA.QZONE) {
            //判断权限
            if (AndPermission.hasPermissions(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                share(getPlatform(shareBean.type), SHARE_IMG, shareBean, shareBean.callback)
            } else {
                //没有权限 申请
                AndPermission.with(ctx)
                    .runtime()
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .onGranted {
                        share(getPlatform(shareBean.type), SHARE_IMG, shareBean, shareBean.callback)
                    }
                    .onDenied {
                        ToastHelper.show("分享需要存储权限")
                    }
                    .start()
            }
        } else {
            share(getPlatform(shareBean.type), SHARE_IMG, shareBean, shareBean.callback)
        }
    }

    /**
     * 退出当前页面
     */
    fun exitCurrentPage() {
        ctx.finish()
    }

    /**
     * 分享的平台
     */
    private fun getPlatform(type: Int): SHARE_MEDIA {
        // Any unlisted type falls back to WEIXIN, so type 1 and type 9 both share to WeChat.
        return when (type) {
            1 -> SHARE_MEDIA.WEIXIN
            2 -> SHARE_MEDIA.WEIXIN_CIRCLE
            3 -> SHARE_MEDIA.QQ
            4 -> SHARE_MEDIA.QZONE
            else -> {
                SHARE_MEDIA.WEIXIN
            }

        }
    }

    /**
     * 观看广告作为奖励
     */
    fun openAd(jsonParams: String) {

        // A missing posId uses a fixed default position id, and a missing extra becomes an empty
        // string.
        val jsonObject = JSON.parseObject(jsonParams)
        val posId = jsonObject.getString("posId")
        val callBack = jsonObject.getString("callback")
        val extra = jsonObject.getString("extra")

        TTAdHelper.requestRewardVideo(
            ctx,
            posId ?: "946197777",
            extra ?: "",
            object : TTRewardVideoListener() {
                /**
                 * 激活回调
                 */
                override fun onRewardResult(
                    isSuccess: Boolean,
                    reward: Boolean,
                    args: String?
                ) {
                    // The web callback gets a JSON string with a status: 0 when the reward is
                    // granted, 1 otherwise. Codes 2 to 8 report load success, load failure, show,
                    // close, skip, play error and play complete, in that order.
                    if (isSuccess && reward) {
                        //回调web
                        web.executeJavaScript("javascript:${callBack}('{\"status\":0}')")
                    } else {
                        web.executeJavaScript("javascript:${callBack}('{ \"status\": 1 }')")
                    }
                }

                override fun onLoadAdSuccess() {
                    web.executeJavaScript("javascript:${callBack}('{ \"status\": 2 }')")
                }

                override fun onLoadAdFailed() {
                    web.executeJavaScript("javascript:${callBack}('{ \"status\": 3 }')")
                }

                override fun onAdShow() {
                    web.executeJavaScript("javascript:${callBack}('{ \"status\": 4 }')")
                }

                /**
                 * 点击广告的『关闭按钮』的回调
                 */
                override fun onCloseAdClick() {
                    web.executeJavaScript("javascript:${callBack}('{ \"status\": 5 }')")
                }

                /**
                 * 点击广告的『跳过按钮』的回调
                 */
                override fun onSkipAdClick() {
                    web.executeJavaScript("javascript:${callBack}('{ \"status\": 6 }')")
                }


                /**
                 * 视频播放异常回调
                 */
                override fun onAdVideoPlayError() {
                    web.executeJavaScript("javascript:${callBack}('{ \"status\": 7 }')")
                }

                /**
                 * 广告激励完成回调
                 */
                override fun onAdVideoPlayComplete() {
                    web.executeJavaScript("javascript:${callBack}('{ \"status\": 8 }')")
                }
            }
        )

    }

    /**
     * 数据上报
     */
    fun dataReport(jsonParams: String) {
        // Nothing is reported when eventName is missing or empty. label is optional.
        val jsonObject = JSON.parseObject(jsonParams)
        val eventName = jsonObject.getString("eventName")
        val label = jsonObject.getString("label")

        if (!eventName.isNullOrEmpty()) {
            if (label.isNullOrEmpty()) {
                //直接上报
                DataReportHelper.reportData(eventName)
            } else {
                //带参数上报
                DataReportHelper.reportData(eventName, label)
            }
        }
    }

    /**
     * 选择图片
     */
    fun chooseImage(jsonParams: String) {
        // A picked image without a path is dropped, and the callback is never called.
        val jsonObject = JSON.parseObject(jsonParams)
        val callBack = jsonObject.getString("callback")
        ChoiceImageActivity.start(ctx) { image ->
            image.path?.let { path ->
                compressImage(path,callBack)
            }
        }

    }


    /**
     * 分享
     */
    private fun share(
        platform: SHARE_MEDIA,
        type: Int = SHARE_IMG,
        shareBean: ShareBean,
        callback: String
    ) {
        // Only SHARE_IMG and SHARE_URL attach media. Any other type shares with no media set.
        val share = ShareAction(ctx)
        if (type == SHARE_IMG) {
            //图片分享
            val image = UMImage(ctx, shareBean.imageUrl)
            // The image serves as its own thumbnail.
            image.setThumb(image)
            share.withMedia(image)
        } else if (type == SHARE_URL) {
            //链接分享
            val image = UMWeb(shareBean.webUrl)
            image.setThumb(UMImage(ctx, shareBean.thumbUrl))
            image.title = shareBean.title
            image.description = shareBean.desc
            share.withMedia(image)
        }
        share.setPlatform(platform)
            .setCallback(object : UMShareListener {
                // The web callback receives 'true' on success and 'false' on cancel or error.
                // onStart only logs.
                override fun onResult(p0: SHARE_MEDIA?) {
                    LogHelper.error(p0.toString())
                    web.executeJavaScript("javascript:${callback}('true')")
                }

                override fun onCancel(p0: SHARE_MEDIA?) {
                    LogHelper.error(p0.toString() + "取消")
                    web.executeJavaScript("javascript:${callback}('false')")
                }

                override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
                    LogHelper.error("${p1?.message}" + "onError")
                    web.executeJavaScript("javascript:${callback}('false')")
                }

                override fun onStart(p0: SHARE_MEDIA?) {
                    LogHelper.error("${p0?.toString()}" + "onStart")
                }

            }).share()
    }



    /**
     * 卡包商城预览：下载并加载预览包（packageId、downloadUrl、md5），卡片从第一张起在 CardPreviewStoreActivity 中预览
     */
    fun previewPackage(jsonParams: String) {
        // The dialog receives the whole parsed JSON. The card order is saved before preview opens
        // at the first card. An empty list is still saved, but no activity starts.
        LoadPreviewPackageDialog(ctx, JSON.parseObject(jsonParams)) { cardList ->
            CardDataProvider.getInstance().saveCurrentCardsOrder(cardList)
            cardList.firstOrNull()?.let { CardPreviewStoreActivity.start(ctx, it.cardId) }
        }.show()
    }

    /**
     * 卡包商城下载：下载卡包（packageId、downloadUrl、md5）并导入到学习卡
     */
    fun downloadPackage(jsonParams: String) {
        val jsonObject = JSON.parseObject(jsonParams)
        // Keys missing from the JSON reach the dialog as null.
        DownloadPackageDialog(ctx, jsonObject.getString("downloadUrl"), jsonObject.getString("packageId"),
            jsonObject.getString("md5")).show()
    }

    fun needUpdateApp(){
        // Cached app data opens the dialog at once. Otherwise checkVersion runs, and the dialog
        // opens from its callback.
        UserHelper.getAppData()?.let {
            UpdateAppDialog(ctx, it).show()
        }?: run {
            configHelper.checkVersion {
                UpdateAppDialog(ctx, it).show()
            }
        }

    }


    //图片压缩
    private fun compressImage(path: String,callBack:String) {
        // Luban produces a compressed copy of the picked image. On success it is base64 encoded,
        // wrapped in PicBase64Data, serialized to JSON and sent to the callback. On failure only a
        // toast appears, and the web page gets no answer.
        Luban.with(ctx)
            .load(path)
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                    // 压缩开始前调用
                }

                override fun onSuccess(file: File?) {
                    if (file == null){
                        return
                    }
                    //将file写成base64
                    val code =Base64Helper.encodeFromFile(file.absolutePath)
                    //JSON格式
                    val picBase64Data = PicBase64Data(code)
                    // This runs before justDeleteFile because the encoding reads the compressed
                    // file. The JSON is embedded between single quotes in the script.
                    web.executeJavaScript("javascript:${callBack}('${JSON.toJSONString(picBase64Data)}')")
                    //删除无用文件
                    justDeleteFile(file)
                }

                override fun onError(e: Throwable?) {
                    // 当压缩过程出现问题时调用
                    ToastHelper.show("压缩图片失败")
                }
            }).launch()
    }



    /**
     * Checks existence first. The result of delete is ignored.
     */
    private fun justDeleteFile(file:File){
        if (file.exists()){
            file.delete()
        }
    }


}
