/*
 * Keeps the board's countdown in LiveData and stores it as JSON in AppPrefs through MoshiHelper.
 * loadCountDownTime uses the cached value first and calls getHomeCountdown only when nothing
 * readable is stored. A successful response is published and saved; a failed one publishes null
 * and shows resp.msg in a long toast. Exceptions thrown inside the launched coroutine go to
 * ApiManager.handleError.
 */
package com.solnevik.schedule.fragments.board

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.prefs.AppPrefs
import com.solnevik.schedule.helpers.MoshiHelper
import app.push.ToastHelper
import com.solnevik.schedule.beans.resp.CountDownTimeResp
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BoardCountDownViewModel : CommonBoardViewModel() {

    /**
     * The fragment observes this; it becomes null after a failed or empty fetch.
     */
    val countDownData = MutableLiveData<CountDownTimeResp>()

    fun loadCountDownTime(lifecycleOwner: LifecycleOwner){
        val countDownString = AppPrefs.instance.getCountDownData()
        // Cached JSON wins: once a readable countdown is stored, this method never fetches from the
        // network again.
        // Unparsable cached JSON falls back to the network.
        val countDown = if(countDownString.length>0) try{
                MoshiHelper.getAdapter(CountDownTimeResp::class.java).fromJson(countDownString)
            }catch (e:Exception){
                null
            } else null
        if(countDown != null){
            countDownData.value = countDown
        }else{
           lifecycleOwner.launchWithLifecycle(CoroutineErrorHandler()){
               // Only the request itself runs on Dispatchers.IO.
               val resp = withContext(Dispatchers.IO){
                   ApiManager.getApiService().getHomeCountdown()
               }
               if(resp.isSuccessful){
                   // A success with null data publishes null and saves nothing, so the next load
                   // fetches again.
                   setCountDownValue(resp.data)
                   resp.data?.let { data ->
                       saveCountDownTime(data)
                   }
               }else{
                   setCountDownValue(null)
                   ToastHelper.instance.showLongToast(resp.msg)
               }
           }
        }
    }

    fun saveCountDownTime(data: CountDownTimeResp){
        // Overwrites whatever JSON was stored before.
        val countDownString = MoshiHelper.getAdapter(CountDownTimeResp::class.java).toJson(data)
        AppPrefs.instance.setCountDownData(countDownString)
    }

    fun setCountDownValue(value : CountDownTimeResp?){
        countDownData.value = value
    }

    /**
     * Registered under the CoroutineExceptionHandler key, so it receives uncaught exceptions from
     * the coroutine, such as a failed request.
     */
    private class CoroutineErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
        }
    }

}
