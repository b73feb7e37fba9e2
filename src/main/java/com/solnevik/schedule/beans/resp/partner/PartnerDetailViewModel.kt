/*
 * Loads partner detail and ends a partnership, each launch tied to the given activity's lifecycle.
 * The request runs on the IO dispatcher, then control returns to the launching context to set
 * LiveData, toast or leave the screen. Thrown errors go to ApiManager.handleError through the
 * exception handler instead of the failure branches. Both paths that drop the pairing post
 * RemoveByPartnerEvent before leaving.
 */
package com.solnevik.schedule.beans.resp.partner

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.ToastHelper
import com.solnevik.schedule.beans.event.partner.RemoveByPartnerEvent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PartnerDetailViewModel : ViewModel() {
    val partnerDetailData = MutableLiveData<PartnerDetailResp>()

    val needSyncHomeTodo = MutableLiveData<Boolean>()

    // 学习搭子——我的进度改变
    val myStudyDataChange = MutableLiveData<PartnerDetailResp>()

    fun getPartnerDetail(lifecycleOwner: FragmentActivity, partnerId: String) {
        lifecycleOwner.launchWithLifecycle(CoroutineExceptionHandler { _, throwable ->
            ApiManager.handleError(throwable)
        }) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getBuddyPairDetail(partnerId)
            }
            if (resp.isSuccessful()) {
                // A successful reply with null data leaves the previous detail in place.
                resp.data?.let {
                    partnerDetailData.value = it
                }
            } else {
                // When the reply marks the pair as deleted, listeners are told and the screen goes
                // back instead of keeping stale detail.
                if (resp.partnerDelete()) {
                    ToastHelper.showLongToast(resp.msg)
                    RemoveByPartnerEvent().postEvent()
                    lifecycleOwner.onBackPressed()
                } else {
                    ToastHelper.showLongToast(resp.msg)
                }
            }
        }
    }

    /** Ends the partnership; on success the partner lists are told and the detail screen closes. */
    fun unbindPartner(lifecycleOwner: FragmentActivity, pairId: String) {
        lifecycleOwner.launchWithLifecycle(CoroutineExceptionHandler { _, throwable ->
            ApiManager.handleError(throwable)
        }) {
            val resp = withContext(Dispatchers.IO) {
                // The pair id is sent under the key "id".
                ApiManager.getApiService().deleteBuddyPair(mapOf("id" to pairId))
            }
            if (resp.isSuccessful()) {
                RemoveByPartnerEvent().postEvent()
                lifecycleOwner.finish()
            } else {
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }

}
