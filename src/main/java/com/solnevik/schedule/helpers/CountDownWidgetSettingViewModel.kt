/*
 * Backs the countdown widget settings screen: it fetches material from the API, snapshots a
 * preview image, uploads it and saves the edited countdown, reporting results through LiveData.
 * The usual path starts in uploadWidgetBackground, which sets the saving flag and captures the
 * view as a bitmap. It uploads the bitmap through OssHelper and, on success, stores the returned
 * path in the bean and calls saveWidgetSetting. saveWidgetSetting posts the server result to
 * finishLiveData or widgetLiveData and clears savingLiveData. The private error handlers send
 * coroutine exceptions to ApiManager.handleError; the save handler also clears the saving flag, so
 * an exception does not leave the screen in its saving state.
 */
package com.solnevik.schedule.helpers

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.OssHelper
import app.push.ToastHelper
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView
import com.solnevik.schedule.beans.req.EditCountDownTimeReq
import com.solnevik.schedule.beans.resp.CountDownTimeResp
import com.solnevik.schedule.beans.resp.MaterialResp
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 倒数日桌面的设置
 */
class CountDownWidgetSettingViewModel : ViewModel() {

    //新的后台下载好的素材数据
    val materialLiveData = MutableLiveData<MaterialResp>()

    //刷新 widget 数据页
    val widgetLiveData = MutableLiveData<CountDownTimeResp>()

    //保存后 ，退出页面
    val finishLiveData = MutableLiveData<CountDownTimeResp>()

    //保存中
    val savingLiveData = MutableLiveData<Boolean>()

    /**
     * 截取当前背景图作为 桌面桌面的背景
     */
    fun captureBitmap(imageview: RoundedImageView): Bitmap {
        // The bitmap takes the view's current width and height, so the view must already be laid
        // out; createBitmap throws if either size is 0.
        return Bitmap.createBitmap(
            imageview.width, imageview.height,
            Bitmap.Config.ARGB_8888
        ).apply {
            // Drawing through a Canvas backed by this bitmap copies what the view currently
            // renders into the bitmap.
            imageview.draw(Canvas(this))
        }
    }

    /**
     * 请求后台获取新的素材
     */
    fun fetchMaterial(activity: FragmentActivity) {
        // MaterialErrorHandler is given as the exception handler for this launch.
        activity.launchWithLifecycle(MaterialErrorHandler(), {
            // The request runs on the IO dispatcher, and the result comes back to the launching
            // context.
            val resp = withContext(Dispatchers.IO) {
                ApiManager.apiService.getMaterial(8, "")
            }
            // Only a successful response is posted; on failure, observers keep whatever material
            // they had before.
            if (resp.isSuccessful){
                materialLiveData.postValue(resp.data)
            }else{
                ToastHelper.showLongToast(resp.msg)
            }
        })
    }

    /**
     * 保存倒数日 设置
     * @param activity Activity
     */
    fun saveWidgetSetting(
        activity: FragmentActivity,
        dataBean: CountDownTimeResp,
        needFinish:Boolean
    ) {

        activity.launchWithLifecycle(SaveErrorHandler(this), {
            val resp = withContext(Dispatchers.IO) {
                // A Gson round trip turns the response bean into the request type: fields whose
                // JSON names match are carried over, and the rest are dropped or left at their
                // defaults.
                val edit = Gson().run {
                    toJson(dataBean).let {
                        fromJson(it, EditCountDownTimeReq::class.java)
                    }
                }
                ApiManager.apiService.updateCountdown(edit)
            }

            if (resp.isSuccessful) {
                // needFinish picks the observer: finishLiveData closes the page, while
                // widgetLiveData refreshes it in place.
                if (needFinish){
                    finishLiveData.postValue(resp.data)
                }else{
                    widgetLiveData.postValue(resp.data)
                }

                ToastHelper.showLongToast(resp.msg)
            } else {
                ToastHelper.showLongToast(resp.msg)
            }
            // This line runs only when no exception is thrown; thrown errors clear the flag in
            // SaveErrorHandler instead.
            savingLiveData.postValue(false)
        })

    }

    /**
     * Holds the view model so it can reset savingLiveData when the save coroutine fails.
     */
    private class SaveErrorHandler(private val model: CountDownWidgetSettingViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            model.savingLiveData.postValue(false)
        }
    }

    /**
     * Only reports the error, because fetching material never sets the saving flag.
     */
    private class MaterialErrorHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
        }
    }

    /**
     * 上传桌面图片
     */
    fun uploadWidgetBackground(
        needFinish: Boolean,
        imageview: RoundedImageView,
        activity: FragmentActivity,
        dataBean: CountDownTimeResp,
        pos: Int
    ) {
        // Set before capture and upload, so the saving state covers both the upload and the save
        // that follows it.
        savingLiveData.postValue(true)
        captureBitmap(imageview)
            .run {
                OssHelper.instance.uploadBitmapWithContext(
                    activity,
                    this, { path ->
                        if (pos == 0) {
                            dataBean.wgBg = path
                        } else {
                            dataBean.midBg = path
                        }
                        // Saving waits for a successful upload, so the request carries the new
                        // background path.
                        saveWidgetSetting(activity, dataBean, needFinish)
                    }, {
                        ToastHelper.showLongToast("")
                        // When the upload fails, the save is skipped and the flag is cleared here.
                        savingLiveData.postValue(false)
                    })
            }
    }
}
