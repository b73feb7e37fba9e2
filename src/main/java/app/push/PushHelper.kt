package app.push

import android.content.Context
import app.prefs.AppPrefs
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import com.umeng.message.api.UPushRegisterCallback
import com.umeng.socialize.PlatformConfig
import com.solnevik.schedule.configs.AppConfig

/**
 * Umeng start-up: before the privacy consent only preInit runs (it collects nothing); after it,
 * init, the push registration and the share platforms. The app key is read from the manifest.
 */
class PushHelper {

    companion object {
        val instance by lazy { PushHelper() }

        fun preInit(context: Context) {
            UMConfigure.preInit(context, null, AppConfig.CID)
        }
    }

    fun init(context: Context) {
        UMConfigure.init(context, null, AppConfig.CID, UMConfigure.DEVICE_TYPE_PHONE, null)
        PushAgent.getInstance(context).register(object : UPushRegisterCallback {
            override fun onSuccess(deviceToken: String?) {
                // Read back by the feedback pages.
                AppPrefs.instance.pushToken = deviceToken ?: ""
            }

            override fun onFailure(code: String?, desc: String?) {
                LogUtil.logAlertWithTag("push register failed: $code $desc", "push")
            }
        })
    }

    fun initShare(context: Context) {
        PlatformConfig.setWeixin(AppConfig.WECHAT_APP_ID, "")
        PlatformConfig.setWXFileProvider(context.packageName + ".fileprovider")
    }
}
