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
}
