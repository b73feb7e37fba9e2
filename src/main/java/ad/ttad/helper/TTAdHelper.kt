/*
 * Coordinates several ad SDKs for the app. initSdks starts the anythink SDK and the two splash
 * managers with app ids read from a cached JSON config, and the show methods then use those
 * managers. Splash requests go through showSplash, which reads the platform of the last config
 * entry, hands the ad to csjManager or gdtManager, and forwards their callbacks to the caller's
 * AdEventCallback. Rewarded videos go through showRewardVideo, where platformSwitcher chooses
 * between csjManager and the anythink auto-loading reward ads, whose events TopOnRewardListener
 * relays. reportAdEvent posts placement logs to the backend with the network call on the IO
 * dispatcher.
 */
package ad.ttad.helper

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.collection.ArrayMap
import app.format.launchInScope
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.EventLogger
import app.push.LogUtil
import app.push.UserManager
import me.simple.nm.dialog.LoadingDialog
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError
import com.anythink.core.api.DeviceInfoCallback
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener
import com.anythink.splashad.api.ATSplashAd
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.google.gson.Gson
import com.gd.glrecord.R
import com.qq.e.ads.splash.SplashAD
import com.solnevik.schedule.App
import com.solnevik.schedule.beans.resp.config.CommonConfig
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * The constructor is private, so the only instance is the lazily built one in the companion.
 */
class TTAdHelper private constructor() {

    companion object {

        private const val TAG = "TTAdHelper"

        const val DEFAULT_CODE_ID = "CSJ_CODE_ID_PLACEHOLDER"

        const val DEFAULT_TOPON_APP_ID = "TOPON_APP_ID_PLACEHOLDER"

        const val DEFAULT_TOPON_APP_KEY = "TOPON_APP_KEY_PLACEHOLDER"

        const val EXTRA_CODE_ID = ""

        const val EXTRA_APP_ID = ""

        const val EXTRA_APP_KEY = ""

        /**
         * Built on first access under a lock, so concurrent callers share one helper and its
         * lazily created managers.
         */
        val instance: TTAdHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            TTAdHelper()
        }
    }

    /**
     * Decides which network serves a rewarded video; only the value "topon" routes to the anythink
     * auto ads.
     */
    private val platformSwitcher: FenroVioPresenter by lazy { FenroVioPresenter() }
    /**
     * Assigned only on the topon branch of showRewardVideo; removePlacementIds treats a non-null
     * value as the sign that the auto reward ads are in use.
     */
    private var rewardVideoAd: ATRewardVideoAd? = null

    /**
     * The splash callbacks capture the listener value passed at call time, so clearing this field
     * does not detach callbacks already handed to a manager.
     */
    private var splashListener: AdEventCallback? = null

    /**
     * Created on first use, which is initSdks or a show call; the same holds for gdtManager.
     */
    private val csjManager: AdManager by lazy { AdManager() }

    private val gdtManager: GdtSplashManager by lazy { GdtSplashManager() }

    fun setPersonalAdsEnabled(isClose: Boolean) {
        // isClose = true sends "0" and false sends "1"; buildPersonalTypeJson wraps it as
        // [{"name":"personal_ads_type","value":"0"}].
        val status = if (isClose) "0" else "1"
        TTAdSdk.updateAdConfig(TTAdConfig.Builder().apply {
            data(buildPersonalTypeJson(status))
        }.build())
    }

    fun initSdks(context: Context) {
        // A missing or unparsable config string is swallowed and yields null, which keeps all the
        // built-in ids below.
        val config = try {
            val configJsonStr = AppPrefs.instance.sysConfigStr290
            Gson().fromJson(configJsonStr, CommonConfig::class.java)
        } catch (e: Exception) {
            null
        }
        var csjAppId = "CSJ_APP_ID_PLACEHOLDER"
        var gdtAppId = "GDT_APP_ID_PLACEHOLDER"
        var toponAppId = DEFAULT_TOPON_APP_ID
        var toponAppKey = DEFAULT_TOPON_APP_KEY
        if (config != null) {
            if (!config.csjAppId.isNullOrEmpty()) {
                csjAppId = config.csjAppId!!
            }
            if (!config.gdtAppId.isNullOrEmpty()) {
                gdtAppId = config.gdtAppId!!
            }
            // The anythink id and key are replaced only as a pair, so a config holding just one of
            // them keeps both defaults.
            if (!config.toponAppId.isNullOrEmpty() && !config.toponAppKey.isNullOrEmpty()) {
                toponAppId = config.toponAppId!!
                toponAppKey = config.toponAppKey!!
            }
        }

        // The anythink SDK is started before the two splash managers, and its network debug
        // logging is switched off right after.
        ATSDK.init(context, toponAppId, toponAppKey)

        ATSDK.setNetworkLogDebug(false)

        csjManager.init(context, csjAppId)

        gdtManager.init(context, gdtAppId)
    }

    fun initRewardVideoAuto(activity: Activity, placementIds: Array<String>) {
        // The listener only logs loads and load failures per placement; showing is left to
        // showRewardVideo.
        ATRewardVideoAutoAd.init(activity, placementIds, object : ATRewardVideoAutoLoadListener {
            override fun onRewardVideoAutoLoaded(placementId: String?) {
                LogUtil.instance.logAlertWithTag("广告加载$placementId", this@TTAdHelper::class.java.simpleName)
            }

            override fun onRewardVideoAutoLoadFail(placementId: String?, adError: AdError?) {
                LogUtil.instance.logAlertWithTag("广告加载失败PlacementId=$placementId\": onRewardVideoAutoLoadFail:\\n\"${adError?.fullErrorInfo}", this@TTAdHelper::class.java.simpleName)
            }
        })
    }

    fun removePlacementIds(placementIds: Array<String>) {
        // Until a topon showRewardVideo call has set rewardVideoAd, nothing is removed; empty ids
        // are skipped.
        if (rewardVideoAd != null) {
            placementIds.forEach {
                if (it.isNotEmpty()) {
                    ATRewardVideoAutoAd.removePlacementId(it)
                }
            }
        }
    }

    fun reportAdEvent(context: Context, appKey: String, isClick: Boolean, placeId: String, placeMaterialId: String, materialId: String) {
        // Only a weak reference is kept for the coroutine; if it has been cleared, the app context
        // supplies the user agent.
        val weakContext = WeakReference(context)
        // The empty handler drops any failure, including a failed network call, so the caller
        // never learns of an error.
        GlobalScope.launchInScope(CoroutineExceptionHandler { _, _ ->
        }) {
            val jsonBody = ArrayMap<String, Any?>().apply {
                put("appKey", appKey)
                put("ua", WebViewUserAgent.getUserAgent(weakContext.get() ?: App.get()))
                put("deviceId", AppPrefs.instance.deviceId)
                val consumer = UserManager.instance.getUser()
                put("consumerId", consumer?.id)
                put("osType", "android")
                // logType is 2 for a click and 1 otherwise.
                put("logType", if (isClick) 2 else 1)
                put("placeId", placeId)
                put("placeMaterialId", placeMaterialId)
                put("materialId", materialId)
            }
            // Only the network call moves to the IO dispatcher; the map is built in the launching
            // context. The cast only changes the declared type, so consumerId may still be null in
            // the body.
            withContext(Dispatchers.IO) {
                @Suppress("UNCHECKED_CAST")
                ApiManager.getApiService().reportPlaceLog(jsonBody as Map<String, Any>)
            }
        }

    }

    /**
     * Returns the JSON array text, or null if building it throws.
     */
    private fun buildPersonalTypeJson(personalTypeValue: String): String? {
        try {
            val jsonArray = JSONArray()
            val jsonObject = JSONObject()
            jsonObject.put("name", "personal_ads_type")
            jsonObject.put("value", personalTypeValue)
            jsonArray.put(jsonObject)
            return jsonArray.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun showSplash(context: Context, cfg: List<JSONObject>, viewGroup: ViewGroup?, mISplashActionListener: AdEventCallback?) {
        splashListener = mISplashActionListener
        val weakContext = WeakReference(context)
        val weakViewgroup = WeakReference(viewGroup)
        val activity = weakContext.get() ?: return
        when {
            cfg.isNotEmpty() -> {
                // Only the last entry is used: with two entries, cfg[1] picks the platform and is
                // passed on. An unknown platform falls back to the chuanshanjia path, an empty
                // list reports onAdFailed at once, and a missing "platform" key makes getString
                // throw.
                val lastConfig = cfg[cfg.size - 1]
                when (lastConfig.getString("platform")) {
                    "chuanshanjia" -> {
                        showCsjSplash(activity, lastConfig, weakViewgroup.get(), splashListener)
                    }
                    "guangdiantong" -> {
                        showGdtSplash(activity, lastConfig, weakViewgroup.get(), splashListener)
                    }
                    else ->
                        showCsjSplash(activity, lastConfig, weakViewgroup.get(), splashListener)
                }
            }
            else -> mISplashActionListener?.onAdFailed()
        }
    }


    private fun showCsjSplash(context: Context, jsonObject: JSONObject, viewGroup: ViewGroup?, mISplashActionListener: AdEventCallback?) {
        // Without a view group or layout params the request asks for 1080 by 1920.
        val lp = viewGroup?.layoutParams
        val w = lp?.width ?: 1080
        val h = lp?.height ?: 1920
        csjManager.loadSplashAd(w, h, context, jsonObject, object : AdCallback<TTSplashAd> {
            override fun onAdLoaded(t: TTSplashAd?) {
                mISplashActionListener?.onAdStarted()
                // Old children are removed and a white background is set before the ad view is
                // added, so the splash view is the container's only child.
                viewGroup?.removeAllViews()
                viewGroup?.setBackgroundResource(R.color.white)
                viewGroup?.addView(t?.splashView)
            }

            override fun onAdFailed(failedText: String?) {
                mISplashActionListener?.onAdFailed()
            }

            override fun onAdSkip() {
                mISplashActionListener?.onAdSkip()
            }

            override fun onAdFinished() {
                mISplashActionListener?.onAdFinished()
            }

            override fun onAdClick() {
                mISplashActionListener?.onAdClick()
            }

            // Show events are not forwarded to the caller on this path.
            override fun onAdShow() {
            }
        })
    }

    fun showGdtSplash(context: Context, jsonObject: JSONObject, viewGroup: ViewGroup?, mISplashActionListener: AdEventCallback?) {
        gdtManager.loadAd(context, jsonObject, object : AdCallback<SplashAD> {
            override fun onAdLoaded(t: SplashAD?) {
                mISplashActionListener?.onAdStarted()
                viewGroup?.setBackgroundResource(R.color.white)
                // This SDK's ad draws itself into the container through showAd; existing child
                // views are not cleared first.
                if (viewGroup != null && t != null) {
                    t.showAd(viewGroup)
                }
            }

            override fun onAdFailed(failedText: String?) {
                mISplashActionListener?.onAdFailed()
            }

            override fun onAdSkip() {
                mISplashActionListener?.onAdSkip()
            }

            override fun onAdFinished() {
                mISplashActionListener?.onAdFinished()
            }

            // Clicks and shows reach no caller callback on this path.
            override fun onAdClick() {
            }

            override fun onAdShow() {
            }
        })
    }

    fun clearSplashListener() {
        splashListener = null
    }

    fun showRewardVideo(context: Activity, posId: String, extra: String, mTTRewardVideoListener: RewardVideoListener?,isSelfPlatform:Boolean=true) {
        // isSelfPlatform goes straight to platformSwitcher; any result other than "topon" is
        // served by csjManager.
        val platform = platformSwitcher.getPlatform(isSelfPlatform)
        if (platform != "topon") {
            // Both weak references are read at once, so the manager receives the same context and
            // listener that were passed in.
            val weakContext = WeakReference(context)
            val weakRewardVideoListener = WeakReference(mTTRewardVideoListener)
            csjManager.loadRewardVideo(weakContext.get(), posId, extra, weakRewardVideoListener.get())
        } else {
            // With a null listener the topon branch shows nothing and reports nothing.
            if (mTTRewardVideoListener != null) {
                // Creating the listener opens a loading dialog immediately, so it is built right
                // before show; the ATRewardVideoAd stored next is what removePlacementIds checks.
                val topOnRewardListener = TopOnRewardListener(context, mTTRewardVideoListener,posId)
                rewardVideoAd = ATRewardVideoAd(context,posId)
                ATRewardVideoAutoAd.show(context, posId, topOnRewardListener)
            }
        }
    }

    fun showToponSplash(context: Activity, viewGroup: ViewGroup?, topOnAd: ATSplashAd) {
        // A ready ad is shown after a 10 ms post to the main looper; otherwise only a load starts
        // and nothing is shown by this call.
        if (topOnAd.isAdReady) {
            Handler(Looper.getMainLooper()).postDelayed({
                topOnAd.show(context, viewGroup)
            }, 10)
        } else {
            topOnAd.loadAd()
        }
    }

    /**
     * Relays anythink reward video events to the app's RewardVideoListener, logs them under posId,
     * and owns the loading dialog opened in init.
     */
    class TopOnRewardListener(val context: Activity,val listener: RewardVideoListener,val posId:String) : ATRewardVideoAutoEventListener() {
        var dialog: LoadingDialog? = null

        init {
            dialog = LoadingDialog(context)
            dialog?.show()
        }

        fun dismissDialog() {
            if (dialog != null) {
                dialog?.dismiss()
            }
        }

        override fun onRewardedVideoAdClosed(adInfo: ATAdInfo?) {
            listener.onAdClose()
            if (dialog != null) {
                // The dialog is dismissed only while it is showing and the activity is neither
                // finishing nor destroyed, so no dismiss reaches the window of a dead activity.
                if (dialog!!.isShowing && !context.isFinishing && !context.isDestroyed) {
                    dismissDialog()
                }
            }
        }

        /**
         * Play start leaves the dialog open; it closes on play end, failure, reward or close.
         */
        override fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo?) {
            //激励视频开始播放
            EventLogger.instance.logAdEvent("广告展示", EventLogger.instance.classTitle, "激励广告", "topon", posId)
            EventLogger.instance.logAdEvent("开始播放广告", EventLogger.instance.classTitle, "激励广告", "topon", posId)
            listener.onVideoStart()
            listener.onAdShow()
        }

        override fun onRewardedVideoAdPlayEnd(adInfo: ATAdInfo?) {
            //激励视频播放结束
            EventLogger.instance.logAdEvent("完成播放广告", EventLogger.instance.classTitle, "激励广告", "topon", posId)
            listener.onVideoComplete()
            if (dialog != null) {
                if (dialog!!.isShowing && !context.isFinishing && !context.isDestroyed) {
                    dismissDialog()
                }
            }
        }

        override fun onRewardedVideoAdPlayFailed(adError: AdError?, adInfo: ATAdInfo?) {
            //激励视频播放失败
            LogUtil.instance.logAlertWithTag(adError?.fullErrorInfo ?: "", "TTAdHelper")
            listener.onShowError()
            // A failed play reports onShowError and then onFinish.
            listener.onFinish()
            if (dialog != null) {
                if (dialog!!.isShowing && !context.isFinishing && !context.isDestroyed) {
                    dismissDialog()
                }
            }
        }

        override fun onRewardedVideoAdPlayClicked(adInfo: ATAdInfo?) {
            //激励视频播放中的点击回调
            EventLogger.instance.logAdEvent("点击广告", EventLogger.instance.classTitle, "激励广告", "topon", posId)
            listener.onAdClick()
        }

        override fun onReward(adInfo: ATAdInfo?) {
            //激励视频播放中的奖励达成回调
            listener.onRewardResult(true,true,"")
            if (dialog != null) {
                if (dialog!!.isShowing && !context.isFinishing && !context.isDestroyed) {
                    dismissDialog()
                }
            }
        }
    }

    /**
     * 设备信息回调
     */
    object TopOnDeviceInfoCallback : DeviceInfoCallback {
        /**
         * Only logs the anythink device info under the topOn tag.
         */
        override fun deviceInfo(info: String) {
            LogUtil.instance.logMessageWithTag("deviceInfo: $info", "topOn")
        }
    }
}
