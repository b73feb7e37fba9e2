package ad.ttad.helper

import android.app.Activity
import android.content.Context
import app.prefs.AppPrefs

/**
 * The ad presenter of the pages that show reward videos. The platform the server last named for
 * the app's own placements ("topon", else CSJ) is shared by every instance.
 */
class FenroVioPresenter(val context: Context? = null) {
    companion object {
        private var adPlatform = ""
    }

    fun setAdPlatform(platform: String) {
        adPlatform = platform
    }

    /** The app's own placements use the platform the server named; the others the one the config names (xmAdPlatform). */
    fun getPlatform(isSelfPlatform: Boolean): String =
        if (isSelfPlatform) adPlatform else AppPrefs.getSysConfig()?.xmAdPlatform ?: ""

    /** With TopOn as the app's platform, its reward placements start loading ahead of a show. */
    fun preloadAds(adIds: Array<String>, activity: Activity) {
        if (getPlatform(true) == "topon") {
            TTAdHelper.instance.initRewardVideoAuto(activity, adIds)
        }
    }

    /** Drops the placements preloadAds started, once the page that showed them is gone. */
    fun releaseAds(adIds: Array<String>) {
        TTAdHelper.instance.removePlacementIds(adIds)
    }
}
