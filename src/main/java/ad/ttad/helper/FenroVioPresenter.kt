package ad.ttad.helper

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.format.launchWithLifecycleDefaults
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.ToastHelper
import app.push.UserManager
import com.solnevik.schedule.beans.req.AfterStudyDoubleCoinReq
import com.solnevik.schedule.beans.resp.AdvertiseInfoResp
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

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

    /** The placements the server gave in the last requestWithLoading. */
    private var adInfo: AdvertiseInfoResp? = null

    /**
     * Asks the server for the ad platform and placements before a reward video: showLoading runs
     * first, then onLoaded when they arrived, else onFail.
     */
    fun requestWithLoading(onLoaded: () -> Unit, onFail: () -> Unit, showLoading: () -> Unit) {
        val activity = context as? FragmentActivity ?: return onFail()
        showLoading()
        activity.launchWithLifecycleDefaults(CoroutineExceptionHandler { _, e ->
            ApiManager.handleError(e)
            onFail()
        }) {
            val resp = withContext(Dispatchers.IO) { ApiManager.apiService.getAdInfo() }
            val info = resp.data
            if (resp.isSuccessful && info != null) {
                adInfo = info
                setAdPlatform(info.AdPlatform ?: "")
                onLoaded()
            } else {
                ToastHelper.showLongToast(resp.msg)
                onFail()
            }
        }
    }

    /**
     * Plays a reward video of the general placement. Once the platform verifies the reward, reward
     * gets id, the ad pass code sent with the video and the loading callbacks; onClose runs when
     * the video is closed. adType goes to the server in the pass parameters.
     */
    fun showAd(
        id: String,
        dismissLoading: () -> Unit,
        showLoading: () -> Unit,
        onClose: () -> Unit,
        reward: (id: String, adPassCode: String, showLoading: () -> Unit, dismissLoading: () -> Unit) -> Unit,
        adType: Int
    ) {
        playRewardVideo(adInfo?.adid, adType.toString(), dismissLoading, showLoading, onClose) { adPassCode ->
            reward(id, adPassCode, showLoading, dismissLoading)
        }
    }

    /**
     * Plays the study-double reward video; once it is rewarded the server doubles the credits of
     * the finished study studyId and onDone runs.
     */
    fun showRevive(studyId: String, dismissLoading: () -> Unit, showLoading: () -> Unit, onDone: () -> Unit) {
        val activity = context as? FragmentActivity ?: return
        playRewardVideo(adInfo?.studyDouble?.adid, "studyDouble", dismissLoading, showLoading, {}) { adPassCode ->
            showLoading()
            activity.launchWithLifecycleDefaults(CoroutineExceptionHandler { _, e ->
                ApiManager.handleError(e)
                dismissLoading()
            }) {
                val resp = withContext(Dispatchers.IO) {
                    ApiManager.apiService.doubleStudyCredit(AfterStudyDoubleCoinReq(studyId, adPassCode))
                }
                dismissLoading()
                if (resp.isSuccessful) {
                    onDone()
                } else {
                    ToastHelper.showLongToast(resp.msg)
                }
            }
        }
    }

    private fun playRewardVideo(
        posId: String?,
        type: String,
        dismissLoading: () -> Unit,
        showLoading: () -> Unit,
        onClose: () -> Unit,
        onRewarded: (adPassCode: String) -> Unit
    ) {
        val activity = context as? FragmentActivity ?: return
        if (posId.isNullOrEmpty()) {
            ToastHelper.showLongToast("广告加载失败")
            return
        }
        val adPassCode = System.currentTimeMillis().toString()
        val extra = JSONObject()
            .put("uid", UserManager.instance.user?.id)
            .put("type", type)
            .put("adPassCode", adPassCode)
            .toString()
        showLoading()
        TTAdHelper.instance.showRewardVideo(activity, posId, extra, object : RewardVideoListener {
            override fun onAdShow() = dismissLoading()
            override fun onLoadError() = dismissLoading()
            override fun onShowError() = dismissLoading()
            override fun onAdClose() = onClose()
            override fun onRewardResult(isSuccess: Boolean, reward: Boolean, args: String?) {
                if (isSuccess && reward) onRewarded(adPassCode)
            }
        })
    }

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
