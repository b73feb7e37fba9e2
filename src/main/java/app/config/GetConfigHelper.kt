package app.config

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import app.format.launchInScope
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.EventTracker
import app.push.UserManager
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.GsonUtils
import com.dravevik.friend.FriendShipAndMasterManager
import com.solnevik.schedule.appwidgets.ScheduleWidget
import com.solnevik.schedule.beans.resp.AppVersionResp
import com.solnevik.schedule.beans.resp.HomeContentResp
import com.solnevik.schedule.beans.resp.config.CommonConfig
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each public method starts one request on Dispatchers.IO and handles its result after withContext
 * returns. It ignores responses that are not successful, and each method caches what it receives
 * in AppPrefs or UserManager.
 */
class GetConfigHelper(private val owner: LifecycleOwner) {

    //检测更新
    fun checkVersion(noCheckVer: (() -> Unit)? = null, function: (versionResp: AppVersionResp) -> Unit) {
        // No exception handler is passed here. A response that is not successful runs neither
        // callback.
        owner.launchWithLifecycle {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.apiService.getVersionControl()
            }
            if (resp.isSuccessful) {
                // When the response succeeds, exactly one callback runs. With data and isOpen
                // true, the data is cached and function runs. With isOpen false or null data,
                // noCheckVer runs.
                resp.data?.apply {
                    if (isOpen) {
                        AppPrefs.instance.setAppVersionData(GsonUtils.toJson(this))
                        UserManager.instance.saveUpdateInfo(this)
                        function.invoke(this)
                    } else {
                        noCheckVer?.invoke()
                    }
                } ?: let {
                    noCheckVer?.invoke()
                }
            }
        }
    }

    //联想预测语
    fun getHomeDesc(
        homeDesc: ((data: HomeContentResp) -> Unit)? = null,
        failure: (() -> Unit)? = null
    ) {
        // failure runs only when the coroutine throws. A response that is not successful, or one
        // with null data, calls neither homeDesc nor failure.
        val errorHandler = CoroutineExceptionHandler { _, exception ->
            ApiManager.handleError(exception)
            failure?.invoke()
        }
        owner.launchWithLifecycle(errorHandler) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.apiService.getHomePageCopy()
            }
            if (resp.isSuccessful) {
                resp.data?.apply {
                    // The callback runs before the text is cached. If it throws, setHomeDesc is
                    // skipped and the error handler calls failure.
                    homeDesc?.invoke(this)
                    AppPrefs.instance.setHomeDesc(JSON.toJSONString(this))
                }
            }
        }
    }

    /**
     * Works the same as getHomeDesc but calls refreshHomePageCopy. Both write the same home-desc
     * pref, so the result that arrives last is the one kept.
     */
    fun getHomeDescRefresh(
        homeDesc: ((data: HomeContentResp) -> Unit)? = null,
        failure: (() -> Unit)? = null
    ) {
        val errorHandler = CoroutineExceptionHandler { _, exception ->
            ApiManager.handleError(exception)
            failure?.invoke()
        }
        owner.launchWithLifecycle(errorHandler) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.apiService.refreshHomePageCopy()
            }
            if (resp.isSuccessful) {
                resp.data?.apply {
                    homeDesc?.invoke(this)
                    AppPrefs.instance.setHomeDesc(JSON.toJSONString(this))
                }
            }
        }
    }

    fun getSplash() {
        owner.launchWithLifecycle {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.apiService.getCountdownOpen()
            }
            // A null payload leaves the previously stored splash data in place.
            if (resp.isSuccessful && resp.data != null) {
                AppPrefs.instance.setSplashPic(JSON.toJSONString(resp.data))
            }
        }
    }

    //获取基础配置数据
    fun getSysConfig(successInvoke: ((commonConfig: CommonConfig) -> Unit)? = null) {
        // The launch flag is set at once, before the request and whatever its outcome.
        AppPrefs.instance.setLaunchFlag(true)
        // A cached config from another app version is refetched in full
        val timeStampLong = Ref.LongRef().apply {
            element = AppPrefs.instance.getSysConfigServerUpdateTime()
            // For example, if the stored version is "3.0.4", element becomes 0 and getBaseConfig
            // receives 0 in place of the saved update time.
            if ("3.0.5" != AppPrefs.instance.getSysConfigVersion()) {
                element = 0L
            }
        }
        // This runs on its own Main-dispatcher scope rather than through owner. It has no
        // exception handler.
        launchInScope(CoroutineScope(Dispatchers.Main)) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.apiService.getBaseConfig(timeStampLong.element)
            }
            if (resp.isSuccessful) {
                resp.data?.let { data ->
                    AppPrefs.instance.setSysConfigServerUpdateTime(resp.data?.updateAt ?: 0L)
                    FriendShipAndMasterManager.masterIdsStr = resp.data?.officialUsers ?: ArrayList()
                    AppPrefs.instance.setSysConfigStr290(JSON.toJSONString(data))
                    // The version is written only after the config string is saved. A failed fetch
                    // therefore leaves an old or missing version, and the next call refetches in
                    // full.
                    AppPrefs.instance.setSysConfigVersion("3.0.5")
                    successInvoke?.invoke(data)
                }
            }
        }
    }

    /**
     * The cache is used only when both the stored config and the matching version exist. Otherwise
     * the network path runs, and successInvoke fires only if that fetch succeeds with data.
     */
    fun getConfigCached(successInvoke: (commonConfig: CommonConfig) -> Unit) {
        AppPrefs.instance.getSysConfig()?.also {
            if (AppPrefs.instance.getSysConfigVersion() == "3.0.5") {
                successInvoke(it)
            } else {
                getSysConfig(successInvoke)
            }
        } ?: let {
            getSysConfig(successInvoke)
        }
    }

    fun getUserInfoFromNet(func: (() -> Unit)? = null) {
        owner.launchWithLifecycle {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.apiService.getUser()
            }
            if (resp.isSuccessful) {
                // Only the listed fields are copied onto the locally stored user. Any other fields
                // keep their local values.
                resp.data?.also { data ->
                    UserManager.instance.getUser()?.apply {
                        vipExpiration = data.vipExpiration
                        vipLevel = data.vipLevel
                        diamond = data.diamond
                        preview = data.preview
                        credit = data.credit
                        loginType = data.loginType
                        vipState = data.vipState
                        roomId = data.roomId
                        level = data.level
                        bindOpenId = data.bindOpenId
                        headimgurl = data.headimgurl
                        nickName = data.nickName
                        warnState = data.warnState
                    }?.apply {
                        UserManager.instance.saveUser(this)
                        ScheduleWidget.update()
                    }
                }
                // Runs on any successful response, even one with null data or when no local user
                // exists.
                func?.invoke()
            }
        }
    }


    fun resetAndLoadConfig(ctx: WeakReference<AppCompatActivity>) {
        EventTracker.instance.reportQdyIm()
        // Called with no callback, so the fetched config is only cached.
        getSysConfig()

    }
}
