/*
 * Initializes the ByteDance open ad SDK and loads one rewarded video, showing it as soon as it
 * arrives. requestRewardVideo shows a loading dialog and builds an AdSlot. When the ad loads, it
 * attaches an AdHandleListener that forwards playback events to the caller's
 * TTRewardVideoListener. init configures the SDK that requestRewardVideo later reaches through
 * TTAdSdk.getAdManager(). The listener's hasSendResult flag lets the caller get at most one
 * notifyRewardResult per ad, from whichever of reward verification or close comes first.
 */
package com.solnevik.schedule.ad

import android.app.Activity
import android.content.Context
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import app.push.ToastHelper
import com.solnevik.schedule.helpers.UserHelper
import me.simple.nm.dialog.LoadingDialog

object TTAdHelper {

    /**
     * Builds a single TTAdConfig and passes it to TTAdSdk.init with the given context, turning off
     * multi-process support and showing pages over the lock screen.
     */
    fun init(context: Context) {
        TTAdSdk.init(
            context,
            TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .useTextureView(true)
                .appName("8点课程表")
                .titleBarTheme(-1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(false)
                .useTextureView(true)
                .directDownloadNetworkType(4, 1)
                .supportMultiProcess(false)
                .build()
        )
    }



    /**
     * Adapts the SDK's RewardAdInteractionListener to TTRewardVideoListener; every callback does
     * nothing when the listener is null, and extra is returned unchanged in each reward result.
     */
    class AdHandleListener(val mTTRewardVideoListener: TTRewardVideoListener?,
                           val extra: String) :
        TTRewardVideoAd.RewardAdInteractionListener {

        /**
         * Starts false and becomes true after the first reward result, so later callbacks on the
         * same instance report nothing more.
         */
        var hasSendResult = false

        override fun onAdShow() {
            mTTRewardVideoListener?.onAdShow()
        }

        override fun onAdVideoBarClick() {
        }

        /**
         * If the ad closes before onRewardVerify has fired, the caller gets isSuccess true and
         * reward false; if verification came first, closing only reports onCloseAdClick.
         */
        override fun onAdClose() {
            mTTRewardVideoListener?.onCloseAdClick()
            if (!hasSendResult) {
                mTTRewardVideoListener?.notifyRewardResult(true, false,extra)
                hasSendResult = true
            }
        }

        override fun onVideoComplete() {
            mTTRewardVideoListener?.onAdVideoPlayComplete()
        }

        override fun onVideoError() {
            mTTRewardVideoListener?.onAdVideoPlayError()
        }

        /**
         * Passes the SDK's rewardVerify flag on as reward; rewardAmount, rewardName, extraCode and
         * extraMsg are ignored.
         */
        override fun onRewardVerify(
            rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, extraCode: Int,
            extraMsg: String?
        ) {
            if (!hasSendResult) {
                mTTRewardVideoListener?.notifyRewardResult(true, rewardVerify,extra)
                hasSendResult = true
            }
        }

        override fun onSkippedVideo() {
            mTTRewardVideoListener?.onSkipAdClick()
        }
    }

    /**
     * Returns at once if the activity is finishing or destroyed; otherwise the loading dialog is
     * dismissed on error, on load or on cache, each time only while the activity is still alive.
     */
    fun requestRewardVideo(
        context: Activity, posId: String, extra: String,
        mTTRewardVideoListener: TTRewardVideoListener?
    ) {
        var loadingDialog: LoadingDialog? = null
        if (context.isFinishing || context.isDestroyed) {
            return
        }
        loadingDialog = LoadingDialog(context)
        loadingDialog.show()
        val adSlot =
            AdSlot.Builder().setCodeId(posId).setSupportDeepLink(true)
                .setAdCount(1)
                .setRewardAmount(1).setRewardName("")
                .setUserID("${UserHelper.getUser()?.id ?: ""}")
        // Media extra is set only for a non-empty extra, but extra still goes to AdHandleListener
        // either way.
        if (extra.isNotEmpty()) adSlot.setMediaExtra(extra)
        TTAdSdk.getAdManager().createAdNative(context)
            .loadRewardVideoAd(adSlot.build(), object : TTAdNative.RewardVideoAdListener {
                // The error code and message are not passed on; the caller only receives
                // onLoadAdFailed, and the toast and dismissal are skipped once the activity is
                // gone.
                override fun onError(code: Int, message: String?) {
                    loadingDialog?.let {
                        mTTRewardVideoListener?.onLoadAdFailed()
                        if (!context.isFinishing && !context.isDestroyed) {
                            ToastHelper.show("加载失败，请重试")
                            loadingDialog?.let {
                                if (!context.isFinishing && !context.isDestroyed) {
                                    loadingDialog?.dismiss()
                                }
                            }
                        }
                    }
                }

                // The interaction listener is attached before showRewardVideoAd so that onAdShow
                // and every later event reach the caller.
                override fun onRewardVideoAdLoad(ttRewardVideoAd: TTRewardVideoAd?) {
                    mTTRewardVideoListener?.onLoadAdSuccess()
                    ttRewardVideoAd?.setRewardAdInteractionListener(
                        AdHandleListener(mTTRewardVideoListener,extra)
                    )
                    if (!context.isFinishing && !context.isDestroyed) {
                        loadingDialog?.dismiss()
                    }
                    ttRewardVideoAd?.setShowDownLoadBar(true)

                    // Flip the SDK's internal flag through reflection; failures are ignored
                    try {
                        val declaredField = ttRewardVideoAd?.javaClass?.getDeclaredField("g")
                        declaredField?.isAccessible = true
                        declaredField?.setBoolean(ttRewardVideoAd, false)
                    } catch (e: Throwable) {
                    }
                    ttRewardVideoAd?.showRewardVideoAd(context)
                }

                // Dismisses the dialog again in case it is still showing when the video finishes
                // caching.
                override fun onRewardVideoCached() {
                    if (!context.isFinishing && !context.isDestroyed) {
                        loadingDialog?.dismiss()
                    }
                }
            })
    }
}
