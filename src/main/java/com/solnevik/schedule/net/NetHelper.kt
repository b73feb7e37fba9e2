package com.solnevik.schedule.net

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.NetworkUtils
import com.readystatesoftware.chuck.ChuckInterceptor
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.solnevik.schedule.App
import com.solnevik.schedule.beans.resp.BaseResp
import com.solnevik.schedule.beans.resp.PutFileResp
import com.solnevik.schedule.configs.AppConfig
import app.push.ToastHelper
import me.simple.interceptor.ParamsInterceptor
import me.simple.nm.net.NetFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.io.File
import java.io.FileNotFoundException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap
import javax.net.ssl.SSLHandshakeException
import kotlin.io.NoSuchFileException

object NetHelper {

    private const val DEBUG_URL = "https://schedule-test.example/"

    private const val RELEASE_URL = "https://schedule.example/"

    /**
     * Retrofit requires the base URL to end with "/" so that relative paths resolve.
     */
    private val BASE_URL = app.net.common.ApiManager.baseUrlSetting ?: RELEASE_URL

    /**
     * This is built on the first getApis() call, so App.get() must already be usable by then.
     */
    @get:JvmName("apisValue")
    val apis by lazy {
        val chuckInterceptor = ChuckInterceptor(App.get())
        val params = buildParams()

        // Application interceptors run in the order they are added. CheckTokenInterceptor is
        // outermost, so it parses the login body only after ResponseInterceptor has rebuilt it.
        // Chuck sees the final request on the network.
        val okHttpClient = NetFactory.newOkHttpBuilder()
            .addInterceptor(CheckTokenInterceptor())
            .addInterceptor(ParamsInterceptor(params, isHeader = true))
            .addInterceptor(HeadersInterceptor())
            .addInterceptor(com.solnevik.schedule.net.ResponseInterceptor())
            .addNetworkInterceptor(chuckInterceptor)
            .build()

        val moshi: Moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()

        val retrofit = Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(BASE_URL)
            .client(okHttpClient)
            .build()

        retrofit.create(Apis::class.java)
    }

    fun getApis() = apis

    private fun buildParams(): ConcurrentHashMap<String, String> {
        val params = ConcurrentHashMap<String, String>()
        val dt = if (DeviceUtils.isTablet()) "PAD" else "PHONE"
        params["Lang"] = "zh"
        params["Cid"] = "Example_Android"
        params["Av"] = "2.1.1"
        params["Oudid"] = AppConfig.getDeviceId()
        params["Did"] = AppConfig.getDeviceId()
        params["Cc"] = "Cc"
        // This overwrites the earlier "zh", so "cn" is the value sent.
        params["Lang"] = "cn"
        params["Chn"] = AppConfig.channel ?: "测试版"
        // Since the map is built once inside the lazy block, T holds the time of the first use.
        params["T"] = (System.currentTimeMillis() / 1000).toString()
        params["IMEI"] = AppConfig.imei
        params["DT"] = dt
        return params
    }

    /**
     * Failure types that match nothing here show the generic unknown-error message.
     */
    fun showError(e: Throwable) {
        if (e is HttpException) {
            showToast("服务器内部错误")
        } else if (e is SocketTimeoutException) {
            showToast("网络连接超时")
        } else if (e is ConnectException) {
            showToast("连接服务器超时")
        } else if (e is SSLHandshakeException) {
            showToast("SSL握手超时")
        } else if (e is UnknownHostException) {
            showToast("网络连接超时")
        } else if (e is NoSuchFileException || e is FileNotFoundException) {
            showToast("文件不存在")
        } else {
            showToast("未知错误")
        }
    }

    private fun showToast(msg: String) = ToastHelper.show(msg)

    fun isNotConnected() = !NetworkUtils.isConnected()

    suspend fun putFile(path: String) = putFile(File(path))

    suspend fun putFile(file: File): BaseResp<PutFileResp> {
        val requestMap = HashMap<String, RequestBody>()
        val fileRqBody = RequestBody.create(
            "application/x-www-form-urlencoded".toMediaType(), file
        )
        // Retrofit writes the key into name="…", so the embedded quotes add a filename attribute
        // to the part's Content-Disposition.
        requestMap["file\"; filename=\"${file.name}"] = fileRqBody

        return getApis().putFile(requestMap)
    }
}
