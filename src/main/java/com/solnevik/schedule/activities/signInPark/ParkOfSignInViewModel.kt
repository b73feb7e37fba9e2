/*
 * Fetches ad settings and check-in data over the network and posts whether the check-in screen
 * shows ads. loadAdInfo is the entry point: it runs the ad request on the fragment's lifecycle and
 * starts loadAllSign and loadSignInList, which need the top activity to be a LifecycleOwner or do
 * nothing. Requests run on Dispatchers.IO and results reach observers through LiveData. VIP users
 * get showAd false from updateVipState or from loadSignInList's early return.
 */
package com.solnevik.schedule.activities.signInPark

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ad.ttad.helper.FenroVioPresenter
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.UserManager
import com.alibaba.fastjson.JSON
import com.solnevik.schedule.beans.database.ParkOfSignIds
import com.solnevik.schedule.beans.resp.AdvertiseInfoResp
import com.solnevik.schedule.beans.resp.SignInShareResp
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.ActivityUtils

class ParkOfSignInViewModel : ViewModel() {
    var signedDays = 0

    var totalDays = 0

    var shareText = ""

    val adInfo: MutableLiveData<AdvertiseInfoResp> = MutableLiveData()

    val vipRequired = MutableLiveData<Boolean>()

    val toastMessage = MutableLiveData<String>()

    val showAd = MutableLiveData<Boolean>()

    val signInEnabled = MutableLiveData<Boolean>()

    val shareData = MutableLiveData<SignInShareResp>()

    /** Posted each time a day's check-in records have been loaded into the list. */
    val loadState = MutableLiveData<Boolean>()

    /** Whether today's check-ins are all done, as the today tab words it. */
    val statusText = MutableLiveData<String>()

    /**
     * 保存开启提醒的签到 id
     */
    private fun loadAllSign() {
        (ActivityUtils.getTopActivity() as? LifecycleOwner)?.launchWithLifecycle {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getSignCategories()
            }
            // A failed request leaves the saved ids as they were; a null item id is stored as 0.
            resp.takeIf { it.isSuccessful }?.data?.let { list ->
                val ids = list.filter { it.isWarn == true }
                    .map { ParkOfSignIds().apply { id = it.id ?: 0 } }
                AppPrefs.parkOfSignRemindIds = JSON.toJSONString(ids)
            }
        }
    }

    fun updateVipState() {
        // Non-VIP users leave showAd unchanged here; loadSignInList decides for them.
        UserManager.getUser()?.takeIf { it.isVip }?.let {
            showAd.postValue(false)
        }
    }

    fun loadAdInfo(fragment: ParkOfSignInFragment) {
        fragment.launchWithLifecycle {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getAdInfo()
            }
            resp.takeIf { it.isSuccessful }?.let {
                // A null AdPlatform is passed on as an empty string.
                FenroVioPresenter().setAdPlatform(resp.data?.AdPlatform ?: "")
            }
            // Posted even when the request failed, so observers may get null.
            adInfo.postValue(resp.data)
        }
        // These two start at once and run alongside the ad request rather than after it.
        loadAllSign()
        loadSignInList()
    }

    /**
     * 获取签到列表，决定是否展示广告
     */
    fun loadSignInList() {
        if (UserManager.getUser()?.isVip == true) {
            showAd.postValue(false)
            return
        }
        // The empty handler drops any exception it receives, so a failed request leaves showAd
        // unchanged.
        val errorHandler = CoroutineExceptionHandler { coroutineContext, throwable -> }
        (ActivityUtils.getTopActivity() as? LifecycleOwner)?.launchWithLifecycle(errorHandler) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getSignInList()
            }
            if (resp.isSuccessful) {
                // A missing flag counts as true: with addVipRequire true or absent, a non-VIP user
                // sees ads; with false, no ads.
                val hideAdSign = resp.data?.addVipRequire?:true
                // VIP status is read again because it may change while the request runs.
                showAd.postValue(hideAdSign && UserManager.getUser()?.isVip != true)
            }
        }
    }

}
