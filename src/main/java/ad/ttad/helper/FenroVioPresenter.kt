package ad.ttad.helper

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

    /** No reward-video SDK runs in this build, so no ad is shown and the caller's failure path runs. */
    fun showRewardAd(onRewarded: () -> Unit, onShow: () -> Unit, onFail: () -> Unit) {
        onFail()
    }

    /**
     * After a watched ad: [request] asks for the doubled reward of [id] with the ad's pass code
     * (none here), then [onDone] runs.
     */
    fun requestDoubleReward(
        id: String, showLoading: () -> Unit, dismissLoading: () -> Unit, onDone: () -> Unit,
        request: (String, String, () -> Unit, () -> Unit) -> Unit
    ) {
        request(id, "", showLoading, dismissLoading)
        onDone()
    }
}
