/*
 * Holds the API endpoint constants, picks the base URL once, and lazily builds one shared
 * ScheduleApi through ApiServiceFactory. It also turns OssHelper's callback-based upload into a
 * suspend call and maps network and server exceptions to long toasts. The service is built on
 * first access and reads the base URL that was fixed when this object was initialised.
 */
package app.net.common

import androidx.fragment.app.FragmentActivity
import app.push.OssHelper
import app.push.ToastHelper
import com.blankj.utilcode.util.NetworkUtils
import com.solnevik.schedule.beans.resp.BaseResp
import com.solnevik.schedule.beans.resp.PutFileResp
import com.solnevik.schedule.net.LogTimeOutException
import com.solnevik.schedule.net.ServerErrorException
import java.io.FileNotFoundException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import kotlin.coroutines.suspendCoroutine
import kotlin.io.NoSuchFileException
import retrofit2.HttpException

object ApiManager {
    const val mobileUrl = "https://mobile.portal.example:12443/"
    const val testMobileUrl = "https://testmobile.service.example/"

    private const val curriculumUrl = "https://curriculum.service.example/"
    const val testCurriculumUrl = "https://curriculum-test.service.example/"

    /** The system property schedule.baseUrl, when set, replaces the base URL of both APIs. */
    val baseUrlSetting: String? = System.getProperty("schedule.baseUrl")

    /**
     * 这里放正式环境的地址
     * */
    @get:JvmName("baseUrlValue") val baseUrl: String = baseUrlSetting ?: curriculumUrl

    fun getBaseUrl(): String = baseUrl


    /**
     * ApiServiceFactory is a () -> ScheduleApi, so lazy runs it once and every later call shares
     * that client and its interceptors.
     */
    private val apiServiceLazy: Lazy<ScheduleApi> = lazy(ApiServiceFactory)

    fun getApiService(): ScheduleApi {
        return apiServiceLazy.value
    }
    @get:JvmName("apiServiceValue") val apiService: ScheduleApi get() = apiServiceLazy.value

    fun isNoNetwork(): Boolean {
        if (!NetworkUtils.isConnected()) {
            return true
        }
        return false
    }

    suspend fun uploadFile(
        filePath: String,
        ctx: FragmentActivity
    ): BaseResp<PutFileResp> {
        // Suspends until OssHelper calls one of the two callbacks. Both resume with a BaseResp, so
        // a failed upload returns status 404 with its message rather than throwing.
        return suspendCoroutine { continuation ->
            OssHelper.instance.uploadRemoteFile(ctx, filePath,
                PutFileSuccessCallback(continuation),
                PutFileErrorCallback(continuation)
            )
        }
    }

    fun handleError(e: Throwable) {
        // Cases are checked top to bottom. The server and login-expiry cases prefer the
        // exception's own message when it is non-null, and anything unmatched shows the generic
        // text.
        when (e) {
            is HttpException -> {
                showToast("服务器内部错误")
            }
            is SocketTimeoutException -> {
                showToast("网络连接超时")
            }
            is ConnectException -> {
                showToast("连接服务器超时")
            }
            is SSLHandshakeException -> {
                showToast("SSL握手超时")
            }
            is UnknownHostException -> {
                showToast("网络连接超时")
            }
            is ServerErrorException -> {
                showToast(e.message ?: "服务器内部错误")
            }
            is LogTimeOutException -> {
                showToast(e.message ?: "登录过期，请重新登录")
            }
            is FileNotFoundException, is NoSuchFileException -> {
                showToast("文件不存在")
            }
            else -> {
                showToast("未知错误")
            }
        }
    }

    private fun showToast(msg: String) {
        ToastHelper.instance.showLongToast(msg)
    }
}
