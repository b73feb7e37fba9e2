/*
 * Loads splash ads through the GDTAdSdk and forwards their events to an AdCallback, logging show,
 * click and finish with the slot id. loadAd stores the slot id, the callback and the SplashAD in
 * fields that the single adListener reads. A later load therefore replaces them, even for events
 * still coming from an earlier ad.
 */
package ad.ttad.helper

import android.content.Context
import app.push.EventLogger
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.util.AdError
import org.json.JSONObject

class GdtSplashManager {

    fun init(context: Context, gdtId: String) {
        GDTAdSdk.init(context, gdtId)
    }

    fun loadAd(context: Context, jsonObject: JSONObject, callback: AdCallback<SplashAD>?) {
        // getString throws JSONException when posId is absent, leaving the earlier fields
        // untouched.
        posId = jsonObject.getString("posId")
        listener = callback
        // preLoad and fetchAdOnly fetch the ad without showing it; the caller receives the
        // SplashAD through onAdLoaded and displays it.
        splashAd = SplashAD(context, posId, adListener)
        splashAd?.apply {
            preLoad()
            fetchAdOnly()
        }
    }

    private val adListener = object : SplashADListener {
        override fun onADLoaded(p0: Long) {
            // Passes the stored SplashAD rather than the callback's numeric argument.
            listener?.onAdLoaded(splashAd)
        }

        override fun onADTick(p0: Long) {

        }

        override fun onNoAD(p0: AdError?) {
            listener?.onAdFailed(p0?.errorMsg)
        }

        override fun onADExposure() {

        }

        override fun onADDismissed() {
            EventLogger.instance.logAdEvent("完成播放广告","开屏","开屏","广点通", posId)
            listener?.onAdFinished()
        }

        override fun onADClicked() {
            EventLogger.instance.logAdEvent("点击广告","开屏","开屏","广点通", posId)
            listener?.onAdClick()
        }

        override fun onADPresent() {
            EventLogger.instance.apply {
                logAdEvent("开始播放广告","开屏","开屏","广点通", posId)
                logAdEvent("广告展示","开屏","开屏","广点通", posId)
            }
            listener?.onAdShow()
        }

    }

    private var splashAd: SplashAD? = null
    private var listener: AdCallback<SplashAD>? = null
    private var posId:String = ""
}
