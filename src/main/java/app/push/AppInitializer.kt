/*
 * Runs the app's startup of its third-party SDKs. init2 records the protocol agreement, sets the
 * initialized flag and starts push services in every process that calls it. Only in the main
 * process does it go on to set up analytics, ads, one-tap login, screen adaptation, IM, payment,
 * databases, refresh lists and OAID, in a fixed order. The nested objects are callbacks handed to
 * those SDKs: refresh header and footer factories, an OAID listener that stores the identifier, a
 * provider of dynamic analytics properties, and a push log forwarder. The initialized flag is the
 * only shared state and is exposed through isInitialized and setInitialized.
 */
package app.push

import android.content.Context
import android.os.Build
import ad.ttad.helper.TTAdHelper
import app.AbsFriendDataSourceCallBack
import app.net.common.ApiManager
import app.pay.PayManager
import app.prefs.AppPrefs
import l.u0.e.m.chat.MessageSettingsProvider
import l.u0.e.m.chat.NotificationInfoProvider
import cn.thinkingdata.analytics.TDAnalytics
import cn.thinkingdata.analytics.TDConfig
import com.alibaba.fastjson.JSON
import com.anythink.core.api.ATSDK
import com.baidu.mobads.sdk.api.MobRewardVideoActivity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity_T
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity_T
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Landscape_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity
import com.g.gysdk.GYManager
import com.g.gysdk.GYResponse
import com.g.gysdk.GyCallBack
import com.g.gysdk.GyConfig
import com.getui.gs.sdk.GsManager
import com.getui.gs.ias.core.GsConfig
import com.heytap.msp.push.HeytapPushManager
import com.igexin.sdk.IUserLoggerInterface
import com.igexin.sdk.PushManager
import com.kwad.sdk.api.proxy.app.KsRewardVideoActivity
import com.kwai.monitor.payload.TurboHelper
import com.dravevik.friend.database.FriendDataBaseHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.listener.OnGetOaidListener
import com.umeng.commonsdk.utils.UMUtils
import com.solnevik.schedule.App
import com.solnevik.schedule.activities.VideoPreviewActivity
import com.solnevik.schedule.activities.videoCapture.StudyVideoCaptureActivity
import com.solnevik.schedule.helpers.room.DataBaseHelper
import com.solnevik.schedule.im_lib.IMHandleManager
import me.jessyan.autosize.AutoSizeConfig
import org.json.JSONObject

object AppInitializer {

    /**
     * Set to true at the start of init2, before any SDK call runs. It therefore marks that
     * initialization was started, not that it finished. setInitialized can overwrite it at any
     * time.
     */
    private var initialized = false

    /**
     * The initialized flag is not checked here, so a second call runs every SDK init again. In a
     * non-main process only the push setup and the GsConfig debug switch take effect.
     */
    fun init2(context: Context) {
        AppPrefs.instance.agreeDialogProtocol = true
        val channel = TurboHelper.getChannel(context)
        LogUtil.instance.logAlertWithTag("开始初始化SDK,当前进程-----", "hhhhhhhhhhhhhhhhhhhh")
        initialized = true
        // Push setup sits before the main-process check, so it runs in every process that calls
        // init2.
        HeytapPushManager.init(context, true)
        PushHelper.instance.init(context)
        // Everything in this block runs only in the main process.
        if (UMUtils.isMainProgress(context)) {
            val config = TDConfig.getInstance(context, "", "")
            // Analytics uses DEBUG_ONLY mode only when ApiManager.baseUrl equals the fixed staging
            // base URL. Any other base URL selects NORMAL.
            if(!ApiManager.baseUrl.equals("https://staging-api.example/")){
                config.setMode(TDConfig.ModeEnum.NORMAL)
            }else{
                config.setMode(TDConfig.ModeEnum.DEBUG_ONLY)
            }
            TDAnalytics.init(config)

            val user = UserManager.instance.user
            // With a signed-in user, analytics is bound to the user's id. Otherwise events stay
            // under the anonymous distinct id.
            if (user != null) {
                TDAnalytics.login(user.id.toString())
            }
            TDAnalytics.setDynamicSuperProperties(SuperPropertiesHandler)

            // bit mask of the auto-tracked event types
            TDAnalytics.enableAutoTrack(55)
            val map = HashMap<String, Any>()
            // The ad SDK gets the analytics distinct id as user_id, or "-1" when that id is null.
            // This relies on TDAnalytics.init having run above.
            map["user_id"] = TDAnalytics.getDistinctId() ?: "-1"
            ATSDK.initCustomMap(map)
            PushManager.getInstance().initialize(context)
            //个推扩展模块初始化
            GsManager.getInstance().init(context)
            // ePreLogin is called with 8000 only from the success callback of the login SDK's
            // init. A failed init, and either result of the pre-login, are ignored.
            GYManager.getInstance().init(
                GyConfig.with(context)
                    .callBack(object : GyCallBack {
                        override fun onSuccess(response: GYResponse?) {
                            GYManager.getInstance().ePreLogin(8000, object : GyCallBack {
                                override fun onSuccess(response: GYResponse?) {
                                }

                                override fun onFailed(response: GYResponse?) {
                                }
                            })
                        }

                        override fun onFailed(response: GYResponse?) {
                        }

                    })
                    .build()
            )
            val autoSizeConfig = AutoSizeConfig.getInstance()
            // Turns off AutoSize adaptation for the listed ad-SDK stub activities, the video
            // capture and preview screens and the two reward-video activities.
            autoSizeConfig.externalAdaptManager.addCancelAdaptOfActivity(Stub_Standard_Portrait_Activity::class.java)
                .addCancelAdaptOfActivity(Stub_Standard_Landscape_Activity::class.java)
                .addCancelAdaptOfActivity(Stub_Activity::class.java)
                .addCancelAdaptOfActivity(Stub_SingleTask_Activity::class.java)
                .addCancelAdaptOfActivity(Stub_SingleTask_Activity_T::class.java)
                .addCancelAdaptOfActivity(Stub_Standard_Activity::class.java)
                .addCancelAdaptOfActivity(Stub_Standard_Activity_T::class.java)
                .addCancelAdaptOfActivity(StudyVideoCaptureActivity::class.java)
                .addCancelAdaptOfActivity(VideoPreviewActivity::class.java)
                .addCancelAdaptOfActivity(MobRewardVideoActivity::class.java)
                .addCancelAdaptOfActivity(KsRewardVideoActivity::class.java)

            //imsdk is not initializing in child progress
            IMHandleManager.instance.initImSDK(App.app, NotificationInfoProvider(context), MessageSettingsProvider())
            // getFilterIds reads PartnerTodoHelper.partnerIds on each call, so later changes to
            // that list are seen without registering again.
            IMHandleManager.instance.setDataSourceCallBack(object : AbsFriendDataSourceCallBack {
                override fun getFilterIds(): List<Int> {
                    return PartnerTodoHelper.partnerIds
                }
            })

            // The databases are built in this sequence. Code that queries them depends on init2
            // having run in the main process.
            initUserConfig()
            initAppServices(context)
            PushHelper.instance.initShare(context)
            PayManager.init(App.app, "")

            UMConfigure.setLogEnabled(false)
            DataBaseHelper.instance.initDatabase(context)
            FriendDataBaseHelper.instance.buildDataBase(context)
            SmartRefreshLayout.setDefaultRefreshHeaderCreator(HeaderCreator)
            SmartRefreshLayout.setDefaultRefreshFooterCreator(FooterCreator)
            // OAID is requested last, with OaidCallback receiving the result.
            initOaid(context)
        }
        // Runs in every process, unlike the main-process block above.
        GsConfig.setDebugEnable(false)
        LogUtil.instance.logAlertWithTag("所有SDK初始化完成,当前进程-----", "hhhhhhhhhhhhhhhhhhhh")
    }

    /**
     * Stateless factory that gives each refresh layout a new classic header.
     */
    object HeaderCreator : DefaultRefreshHeaderCreator {
        override fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
            return ClassicsHeader(context)
        }
    }

    object FooterCreator : DefaultRefreshFooterCreator {
        override fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter {
            // Each footer is a classic footer with its drawable size set to 20.
            return ClassicsFooter(context).setDrawableSize(20f)
        }
    }

    /**
     * Null or empty OAIDs are ignored. A non-empty value is always stored. reportStrategyId(1)
     * fires only when no OAID was saved before, so later callbacks just replace the stored value.
     */
    object OaidCallback : OnGetOaidListener {
        override fun onGetOaid(oaid: String?) {
            if (!oaid.isNullOrEmpty()) {
                val oaidSaved = AppPrefs.instance.oaid
                if (oaidSaved.isNullOrEmpty()) {
                    AppPrefs.instance.oaid = oaid
                    EventTracker.instance.reportStrategyId(1)
                } else {
                    AppPrefs.instance.oaid = oaid
                }
            }
        }

    }

    object SuperPropertiesHandler : TDAnalytics.TDDynamicSuperPropertiesHandler {
        /**
         * Builds a new JSONObject on every call. With no signed-in user, only adChannel and
         * channel can appear.
         */
        override fun getDynamicSuperProperties(): JSONObject {
            val superProperties = JSONObject()
            val user = UserManager.instance.user
            if (user != null) {

                superProperties.put(
                    "Title",
                    AppPrefs.instance.getStageName(user.stage ?: 6)
                )
                if (!user.vipExpiration.isNullOrEmpty()) {
                    try {
                        // The parse only checks the expiration string against the dash date
                        // format. The raw string is what gets sent, and a value that fails to
                        // parse is left out silently.
                        DateUtils.dashDateFormat().parse(user.vipExpiration ?: "")
                        superProperties.put("vip_expiration_time", user.vipExpiration)
                    } catch (e: Exception) {

                    }
                }
                superProperties.put("credits", user.credit)
                superProperties.put("diamonds", user.diamond)
                // vip_type is the VIP level for VIP users and the literal "None" for everyone
                // else.
                if (user.isVip)
                    superProperties.put("vip_type", user.vipLevel)
                else
                    superProperties.put("vip_type", "None")
                superProperties.put("gender", user.sex)
                superProperties.put("isBindPhone", if (user.phone.isNullOrEmpty()) "" else "")

            }
            try {
                // adChannel in prefs is read as a JSON object. A null or malformed value throws
                // and is caught, so no adChannel is sent. An empty channel field is also skipped.
                val channelName = JSON.parseObject(AppPrefs.instance.adChannel).getString("channel") ?: ""
                if (channelName.isNotEmpty()) {
                    superProperties.put("adChannel", channelName)
                }
            } catch (e: Exception) {
            }
            // A non-empty test version label is sent under the channel key.
            AppPrefs.instance.testVersionLabel?.let {
                if (it.isNotEmpty())
                    superProperties.put("channel", it)
            }
            return superProperties

        }

    }

    /**
     * Forwards each push SDK log line to LogUtil under the getui tag.
     */
    object GetuiLogger : IUserLoggerInterface {
        override fun log(log: String) {
            LogUtil.instance.logAlertWithTag(log, "getui")
        }

    }

    val isInitialized: Boolean get() = initialized

    fun setInitialized(value: Boolean) {
        initialized = value
    }

    private fun initAppServices(context: Context) {
        EventTracker.instance.initTracking(context)
    }

    private fun initUserConfig() {
        TTAdHelper.instance.initSdks(App.appHook)
    }

    /**
     * Returns early below Android 10 (Q). Any exception from the Umeng call is swallowed so that
     * startup carries on.
     */
    private fun initOaid(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return
        }
        try {
            UMConfigure.getOaid(context, OaidCallback)
        } catch (e: Exception) {
        }
    }
}
