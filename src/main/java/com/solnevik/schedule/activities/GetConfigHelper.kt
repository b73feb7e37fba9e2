/*
 * Fetches the scan configuration, the home prompt content and the app version from the network API
 * on the IO dispatcher, inside coroutines started from the given lifecycle owner. Each result is
 * used only when the response is successful and carries data. The config and home content are
 * passed to the caller's callback and then cached as JSON strings in AppConfig.
 */
package com.solnevik.schedule.activities

import androidx.lifecycle.LifecycleOwner
import com.alibaba.fastjson.JSON
import com.solnevik.schedule.beans.resp.AppVersionResp
import com.solnevik.schedule.beans.resp.HomeContentResp
import com.solnevik.schedule.beans.resp.ScanConfigResp
import com.solnevik.schedule.configs.AppConfig
import com.solnevik.schedule.helpers.UserHelper
import com.solnevik.schedule.ktxs.launchFix
import com.solnevik.schedule.net.NetHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetConfigHelper(private val lifecycleOwner: LifecycleOwner) {
    /**
     * 获取系统配置
     */
    fun getSysConfig(sucessInvoke: ((ScanConfigResp) -> Unit)? = null) {
        lifecycleOwner.launchFix {
            val resp = withContext(Dispatchers.IO) { NetHelper.getApis().getScanConfig() }
            if (resp.isSuccessful) {
                resp.data?.let {
                    // The callback runs before caching, so if it throws, the JSON string is not
                    // stored.
                    sucessInvoke?.invoke(it)
                    AppConfig.setSysConfigStr(JSON.toJSONString(it))
                }
            }
        }
    }

    /**
     * 获取提示语相关内容
     */
    fun getHomeDesc(homeDesc: ((HomeContentResp) -> Unit)? = null, failure: (() -> Unit)? = null) {
        // Only thrown exceptions reach failure; an unsuccessful response or null data ends with
        // neither callback called.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            NetHelper.showError(throwable)
            failure?.invoke()
        }
        lifecycleOwner.launchFix(exceptionHandler) {
            val resp = withContext(Dispatchers.IO) { NetHelper.getApis().getHomeDesc() }
            if (resp.isSuccessful) {
                resp.data?.let {
                    homeDesc?.invoke(it)
                    AppConfig.setHomeDesc(JSON.toJSONString(it))
                }
            }
        }
    }

    /**
     * 获取版本信息
     */
    fun checkVersion(function: ((AppVersionResp) -> Unit)) {
        lifecycleOwner.launchFix {
            val resp = withContext(Dispatchers.IO) { NetHelper.getApis().checkAppVersion() }
            if (resp.isSuccessful) {
                resp.data?.let {
                    // When isOpen is false, the version data is neither saved nor passed to the
                    // callback.
                    if (it.isOpen) {
                        UserHelper.saveAppUpdate(it)
                        function.invoke(it)
                    }
                }
            }
        }
    }

}
