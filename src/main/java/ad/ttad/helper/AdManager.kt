/*
 * Initialises the TTAdSdk and loads its splash and rewarded-video ads. SDK callbacks become calls
 * on the app's AdCallback and RewardVideoListener, and each display, click and completion is
 * logged through EventLogger with the slot id. A splash load hands the TTSplashAd to the caller
 * and then attaches an interaction listener. A rewarded load shows a LoadingDialog, requests one
 * ad, and on success dismisses the dialog and plays the video at once. The dialog crosses threads
 * in a Ref.ObjectRef box that ShowDialogRunnable fills on the UI thread and RewardLoadListener
 * reads to dismiss it. init has to run first, because both loads go through
 * TTAdSdk.getAdManager().
 */
package ad.ttad.helper

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import app.push.EventLogger
import app.push.UserManager
import me.simple.nm.dialog.LoadingDialog
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.TTSplashAd
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class AdManager {

    /**
     * Passes the app id and a fixed set of display and download options to TTAdSdk.init; the
     * numeric options go straight to the SDK builder.
     */
    fun init(context: Context, appId: String) {
        val config = TTAdConfig.Builder()
            .appId(appId)
            .useTextureView(true)
            .appName("8点课程表")
            .titleBarTheme(-1)
            .allowShowNotify(true)
            .useTextureView(true)
            .directDownloadNetworkType(4, 1)
            .supportMultiProcess(false)
            .build()
        TTAdSdk.init(context, config)
    }

    //加载开屏广告
    fun loadSplashAd(
        width: Int,
        height: Int,
        context: Context,
        jsonObject: JSONObject,
        listener: AdCallback<TTSplashAd>?
    ) {
        // getString throws JSONException when posId is absent, before any request is made.
        val posId = jsonObject.getString("posId")
        val adNative = TTAdSdk.getAdManager().createAdNative(context)
        // The slot uses the caller's pixel size and the PRELOAD load type; the same posId is
        // passed to SplashLoadListener to tag every log entry.
        val adSlot = AdSlot.Builder()
            .setCodeId(posId)
            .setImageAcceptedSize(width, height)
            .setAdLoadType(TTAdLoadType.PRELOAD)
            .build()
        // The third argument limits the wait; when it runs out, onTimeout reports a failure with a
        // fixed message instead of onError.
        adNative.loadSplashAd(adSlot, SplashLoadListener(listener, posId), 3500)
    }


    //加载激励广告
    fun loadRewardVideo(
        context: Activity?,
        posId: String,
        extra: String,
        listener: RewardVideoListener?
    ) {

        // A null activity is reported as a load error at once, with no dialog and no request.
        if (context == null) {
            listener?.onLoadError(); return
        }

        //加载进度框
        val dialog = Ref.ObjectRef<LoadingDialog?>()

        // For a finishing or destroyed activity nothing is loaded and the listener gets no
        // callback at all.
        if (!context.isFinishing && !context.isDestroyed) {
            // runOnUiThread runs the runnable immediately when already on the UI thread, otherwise
            // it posts it.
            context.runOnUiThread(ShowDialogRunnable(dialog, context))

            val adSlot = AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setUserID(UserManager.instance.user?.id?.toString() ?: "")
                .apply {
                    // The media extra is sent only when non-empty, while the same extra string is
                    // always echoed back in onRewardResult.
                    if (extra.isNotEmpty()) {
                        setMediaExtra(extra)
                    }
                }
                .build()

            //加载激励视频广告
            val adNative = TTAdSdk.getAdManager().createAdNative(context)
            // There is no separate show step: the listener plays the ad as soon as it loads.
            adNative.loadRewardVideoAd(
                adSlot,
                RewardLoadListener(listener, context, dialog, extra, posId)
            )
        }
    }


    /**
     * Relays the playback events of one rewarded ad and sends onRewardResult at most once.
     * Whichever of onRewardVerify or onAdClose comes first reports, and the flag blocks the other.
     * Example: verify(true) then close gives (true, true, extra) once; close without verify gives
     * (true, false, extra).
     */
    class RewardAdCallback(
        val listener: RewardVideoListener?,
        val extra: String?,
        val posId: String
    ) : TTRewardVideoAd.RewardAdInteractionListener {
        var rewarded = false
        override fun onAdShow() {
            EventLogger.instance.apply {
                // Each display logs two events, shown and playback started, under EventLogger's
                // current classTitle.
                logAdEvent("广告展示", classTitle, "激励广告", "穿山甲", posId)
                logAdEvent("开始播放广告", classTitle, "激励广告", "穿山甲", posId)
            }
            listener?.onAdShow()
        }

        override fun onAdVideoBarClick() {
            EventLogger.instance.logAdEvent("点击广告", EventLogger.instance.classTitle, "激励广告", "穿山甲", posId)
            listener?.onAdClick()
        }

        override fun onAdClose() {
            // onAdClose is forwarded before the reward result, so a listener sees the close first
            // when no verify came.
            listener?.onAdClose()
            if (!rewarded) {
                listener?.onRewardResult(true, false, extra)
                rewarded = true
            }
        }

        override fun onVideoError() {
            listener?.onShowError()
        }

        override fun onRewardVerify(
            rewardVerify: Boolean,
            rewardAmount: Int,
            rewardName: String?,
            code: Int,
            msg: String?
        ) {
            if (!rewarded) {
                listener?.onRewardResult(true, rewardVerify, extra)
                rewarded = true
            }
        }

        /**
         * Reward arrival is not forwarded; the reward outcome reaches the listener only through
         * onRewardVerify or onAdClose.
         */
        override fun onRewardArrived(p0: Boolean, p1: Int, p2: Bundle?) {
        }

        override fun onSkippedVideo() {
            listener?.onSkip()
        }

        override fun onVideoComplete() {
            EventLogger.instance.logAdEvent("完成播放广告", EventLogger.instance.classTitle, "激励广告", "穿山甲", posId)
            listener?.onVideoComplete()
        }

    }

    /**
     * Forwards the splash load result and, on success, routes the ad's display events to the same
     * AdCallback, logging them as splash events.
     */
    class SplashLoadListener(
        private val listener: AdCallback<TTSplashAd>?,
        private val posId: String
    ) : TTAdNative.SplashAdListener {
        override fun onError(code: Int, message: String?) {
            listener?.onAdFailed(message)
        }

        override fun onSplashAdLoad(ad: TTSplashAd?) {
            // The caller receives the ad before its interaction listener is attached; a null ad is
            // still passed to onAdLoaded.
            listener?.onAdLoaded(ad)
            ad?.setSplashInteractionListener(object : TTSplashAd.AdInteractionListener {
                override fun onAdClicked(view: View?, type: Int) {
                    EventLogger.instance.logAdEvent("点击广告", "开屏", "开屏", "穿山甲", posId)
                    listener?.onAdClick()
                }

                override fun onAdShow(view: View?, type: Int) {
                    EventLogger.instance.apply {
                        logAdEvent("广告展示", "开屏", "开屏", "穿山甲", posId)
                        logAdEvent("开始播放广告", "开屏", "开屏", "穿山甲", posId)
                    }
                    listener?.onAdShow()
                }

                override fun onAdSkip() {
                    listener?.onAdSkip()
                }

                // The countdown ending counts as a completed playback and maps to onAdFinished; a
                // skip maps only to onAdSkip, with no completion log.
                override fun onAdTimeOver() {
                    EventLogger.instance.logAdEvent("完成播放广告", "开屏", "开屏", "穿山甲", posId)
                    listener?.onAdFinished()
                }
            })

        }

        override fun onTimeout() {
            listener?.onAdFailed("广告请求超时")
        }
    }

    /**
     * Handles the rewarded-video load. It reports an error, or it attaches RewardAdCallback,
     * dismisses the loading dialog and shows the ad on the captured activity.
     */
    private class RewardLoadListener(
        private val listener: RewardVideoListener?,
        private val activity: Activity,
        private val dialogRef: Ref.ObjectRef<LoadingDialog?>,
        private val extra: String,
        private val posId: String
    ) :
        TTAdNative.RewardVideoAdListener {
        override fun onError(code: Int, message: String?) {
            listener?.onLoadError()
            // The dialog is dismissed on the UI thread, and only while the activity is still
            // alive.
            if (!activity.isFinishing && !activity.isDestroyed) {
                activity.runOnUiThread(object : Runnable {
                    override fun run() {
                        dialogRef.element?.dismiss()
                    }
                })
            }
        }

        override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
            // onLoaded fires before the interaction callback is attached and before the ad is
            // shown.
            listener?.onLoaded()
            ad?.setRewardAdInteractionListener(RewardAdCallback(listener, extra, posId))

            //关闭进度框并播放
            if (!activity.isFinishing && !activity.isDestroyed) {
                activity.runOnUiThread(object : Runnable {
                    override fun run() {
                        dialogRef.element?.dismiss()
                    }
                })
            }


            // Enables the download bar during playback.
            ad?.setShowDownLoadBar(true)

            try {
                // Sets the ad object's private boolean field g to false by reflection. A missing
                // field or any other failure is ignored, so the ad is still shown.
                ad?.javaClass?.getDeclaredField("g")?.run {
                    isAccessible = true
                    setBoolean(ad, false)
                }
            } catch (e: Throwable) {
                //反射失败时忽略
            }
            // Plays at once on the activity passed to loadRewardVideo.
            ad?.showRewardVideoAd(activity)

        }



        /**
         * The cache notice also dismisses the dialog, in the same guarded way as the load
         * callbacks.
         */
        override fun onRewardVideoCached() {
            if (!activity.isFinishing && !activity.isDestroyed) {
                activity.runOnUiThread(object : Runnable {
                    override fun run() {
                        dialogRef.element?.dismiss()
                    }
                })
            }
        }

        override fun onRewardVideoCached(ad: TTRewardVideoAd?) {

        }
    }

    /**
     * Creates the LoadingDialog on the UI thread and publishes it through the shared box, so later
     * callbacks can dismiss it.
     */
    private class ShowDialogRunnable(
        private val dialogRef: Ref.ObjectRef<LoadingDialog?>,
        private val activity: Activity
    ) : Runnable {
        override fun run() {
            dialogRef.element = LoadingDialog(activity)
            dialogRef.element?.show()
        }
    }

}
