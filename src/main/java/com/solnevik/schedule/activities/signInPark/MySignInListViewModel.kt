/*
 * Loads the sign-in list and publishes the outcome through three LiveData fields: the response
 * body, a success flag and a failure flag. The request runs on Dispatchers.IO inside a coroutine
 * launched through launchWithLifecycle on the given owner. postValue lets the results be set from
 * any thread.
 */
package com.solnevik.schedule.activities.signInPark

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.ToastHelper
import com.solnevik.schedule.beans.resp.MySignInListResp
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MySignInListViewModel : ViewModel() {

    val signInListLiveData: MutableLiveData<MySignInListResp> = MutableLiveData()
    val successLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val failureLiveData: MutableLiveData<Boolean> = MutableLiveData()

    fun fetchSignInList(lifecycleOwner: LifecycleOwner) {
        // Any thrown exception goes to ApiManager.handleError and is reported as a failure, so a
        // network error and an unsuccessful reply both end in failureLiveData.
        val handler = CoroutineExceptionHandler { coroutineContext, throwable ->
            ApiManager.handleError(throwable)
            failureLiveData.postValue(true)
        }
        lifecycleOwner.launchWithLifecycle(handler) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.apiService.getSignInList()
            }

            if (resp.isSuccessful) {
                successLiveData.postValue(true)
                // A successful reply with null data still posts success but leaves the list
                // LiveData unchanged.
                resp.data?.let {
                    signInListLiveData.postValue(resp.data)
                }


            } else {
                failureLiveData.postValue(true)
                ToastHelper.instance.showLongToast(resp.msg)
            }
        }

    }

}
