/*
 * Loads the user's study-partner data from the API and publishes results through LiveData for
 * observers. getPartner stores the pairing response in partnerData and rebuilds the partner lists
 * held by PartnerTodoHelper, and any failure sets showError. getPartnerRequire saves the user's
 * own partner info as JSON in AppPrefs and, when released, reports a visibility user property to
 * TDAnalytics. Both run in the coroutine launcher of the owner passed in, and network work runs on
 * the IO dispatcher. In this code, loading, pageIndex and statusCode are never assigned.
 */
package com.solnevik.schedule.activities.partner

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.PartnerTodoHelper
import app.push.ToastHelper
import cn.thinkingdata.analytics.TDAnalytics
import com.solnevik.schedule.beans.resp.partner.StudyPartnerResp
import kotlinx.coroutines.CoroutineExceptionHandler
import com.blankj.utilcode.util.GsonUtils
import org.json.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MyPartnerViewModel : ViewModel() {
    val loading = MutableLiveData<Boolean>()
    val partnerData = MutableLiveData<StudyPartnerResp>()
    /**
     * Set to true on a thrown error or an unsuccessful response, and never set back to false here.
     */
    var showError = MutableLiveData<Boolean>()

    val pageIndex = MutableLiveData<Int>()
    val statusCode = MutableLiveData<Int>()

    fun getPartner(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.launchWithLifecycle(handler = CoroutineExceptionHandler { _, exception ->
            ApiManager.handleError(exception)
            showError.value = true
        }) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getBuddyPair()
            }
            if (resp.isSuccessful) {
                resp.data?.let {
                    partnerData.value = it
                    // Clears before adding so the helper holds only the current buddy list. When
                    // data is null, the old list is kept.
                    PartnerTodoHelper.clearPartners()
                    resp.data?.buddyList?.forEach {
                        // A buddy with no userId is recorded as -1.
                        PartnerTodoHelper.addPartnerId(it.userId ?: -1)
                        PartnerTodoHelper.addBuddy(it)
                    }
                }
            } else {
                showError.value = true
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }

    fun getPartnerRequire(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.launchWithLifecycle(handler = CoroutineExceptionHandler { _, exception ->
            ApiManager.handleError(exception)
        }) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getBuddyPartnerInfo()
            }
            if (resp.isSuccessful) {
                resp.data?.let {
                    // Saved whenever data is present, even if isRelease is false.
                    AppPrefs.setMyPartnerInfo(GsonUtils.toJson(it))
                    // The property is reported only when isRelease is true. A publicStatus of 1
                    // gives true, and any other value or null gives false.
                    if (resp.data?.isRelease == true) {
                        val eventObject = JSONObject()
                        eventObject.put(
                            "is_pairinfo_visible",
                            resp.data?.publicStatus == 1
                        )
                        TDAnalytics.userSet(eventObject)
                    }
                }
            } else {
                // No error flag is set here, unlike getPartner. Failures only show the server
                // message.
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }
}
