/*
 * Runs the launch screen. It reads launch extras and deep-link data from the intent, then chooses
 * between the login and consent dialogs, a saved countdown splash image and a splash ad, and
 * finally opens MainActivity or the student-info screen. The ad source comes from a JSON config in
 * AppPrefs: the highest-weighted 'open' entry picks either an ATSplashAd, whose callbacks this
 * activity implements, or TTAdHelper.showSplash with splashCallback. Every route ends in goNext,
 * which works with onPause and onResume through splashTimeUp as a two-step gate, so the hand-off
 * happens at most once.
 */
package com.solnevik.schedule.activities

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.ViewGroup
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.alibaba.fastjson.JSON
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashExListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.umeng.socialize.UMShareAPI
import com.solnevik.schedule.App
import com.solnevik.schedule.beans.common.InvitedStudyParams
import com.solnevik.schedule.beans.common.OpenActivity
import com.solnevik.schedule.beans.common.OpenH5
import com.solnevik.schedule.beans.common.OutH5OpenApp
import com.solnevik.schedule.beans.event.PhoneLoginSuccessEvent
import com.solnevik.schedule.beans.resp.config.AdvertiserConfig
import com.solnevik.schedule.beans.resp.config.CommonConfig
import com.solnevik.schedule.databinding.ActivitySplashBinding
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Date
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import me.simple.nm.NiceActivity
import kotlinx.coroutines.Dispatchers
import app.config.GetConfigHelper
import ad.ttad.helper.AdEventCallback
import ad.ttad.helper.TTAdHelper
import app.protocol.dialog.NotAgreePolicyDialog
import app.protocol.dialog.PlatformPolicyDialog
import app.protocol.dialog.ThirdLoginDialog
import app.prefs.AppPrefs
import app.push.AppInitializer
import app.push.CountdownFormatter
import app.push.DateUtils
import app.push.EmergencyHelper
import app.push.EventLogger
import app.push.EventTracker
import app.push.BitmapUtils
import app.push.LogUtil
import app.push.ToastHelper
import app.push.UserManager
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import me.simple.ktx.registerOnCreate
import t.ext.ViewUtils

/**
 * 开屏页面
 */
open class SplashActivity : NiceActivity<ActivitySplashBinding>(), ATSplashExListener {

    /**
     * Gate for goNext. While false, the next goNext call only sets it and returns; while true,
     * goNext navigates. onPause clears it, onResume sets it, and markSplashTimeUp forces it on
     * before the ad-end callbacks navigate.
     */
    private var splashTimeUp = false
    private var adDisplayed = false
    private var splashAd: ATSplashAd? = null  // 开屏广告
    /**
     * onResume clears this flag and shows the ad if the SDK still reports it ready.
     */
    private var adReadyWhilePaused = false  // 开屏广告加载成功，但是Activity在Pause状态
    /**
     * Starts true, so an onAdLoaded that arrives before the first onResume shows the ad at once
     * instead of parking it.
     */
    private var resumed = true
    /**
     * Set by the first goNext call that navigates, so the next screen opens at most once even when
     * several ad callbacks fire.
     */
    private var navigated = false
    /**
     * Assigned only on Android 12 and later, where onCreate installs the compat splash screen.
     */
    private var splashScreenCompat: SplashScreen? = null

    // 协议弹窗
    private val notAgreeDialog by lazy {
        // Declining consent opens this dialog; its callback runs onAgreedPrivacy, the same path
        // the policy dialog's agree action takes.
        NotAgreePolicyDialog(this) {
            onAgreedPrivacy()
        }
    }

    /**
     * Tab index handed to MainActivity. It comes from the 'viewPagerPos' extra (0 when absent) and
     * becomes 2 for the schedule shortcut; any value above 0 counts as a launch extra.
     */
    private var viewPagerPos: Int? = 0   //快捷方式

    /**
     * 外部跳转
     */
    private var outOpenAppKey: String? = ""
    /**
     * These launch values are filled by readIntentExtras and forwarded to MainActivity; the params
     * come from the 'outOpenAppParamsStr' extra.
     */
    private var outOpenAppParams: String? = ""
    private var roomId: String? = ""
    private var path: String? = ""
    /**
     * Placement id of the ATSplashAd, kept so each ad event log can name it.
     */
    private var adPosId: String = ""

    private val textHelper: CountdownFormatter by lazy {
        CountdownFormatter()
    }

    companion object {

        /**
         * 正常启动
         */
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, SplashActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP reuses an existing SplashActivity in the task and closes
            // the activities above it, instead of stacking a new instance.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            context.startActivity(intent)
        }

        /**
         * 游客模式启动
         */
        @JvmStatic
        fun startForVisitor(context: Context) {
            val intent = Intent(context, SplashActivity::class.java)
            // readIntentExtras reads this key back into outOpenAppKey, which makes hasLaunchExtras
            // true; a non-empty 'e' extra would still replace it with 'IM'.
            intent.putExtra("outOpenAppKey", "visitorLogin")
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            context.startActivity(intent)
        }
    }

    /**
     * Open so a subclass can supply another ThirdLoginDialog; by default it returns the lazily
     * built dialogProvider.
     */
    open val dialog: ThirdLoginDialog get() = dialogProvider

    /**
     * Forces the gate open, so the goNext that follows navigates right away instead of only arming
     * the gate, even while the activity is paused.
     */
    private fun markSplashTimeUp() {
        if (!splashTimeUp) {
            splashTimeUp = true
        }
    }

    private val registry: GetConfigHelper by lazy {
        GetConfigHelper(this)
    }

    /**
     * Listener for the TTAdHelper.showSplash path. Finish, failure and skip all force the gate
     * open and navigate, so these endings never wait for onResume.
     */
    private var splashCallback = object : AdEventCallback {
        override fun onAdStarted() {
            adDisplayed = true
            // Once an ad starts, the logo is hidden. The recommend label uses hideView or goneView
            // depending on the isRecommendClose setting.
            ViewUtils.hideView(binding.ivLogo)
            if (!AppPrefs.instance.isRecommendClose()) {
                ViewUtils.hideView(binding.tvRecommend)
            } else {
                ViewUtils.goneView(binding.tvRecommend)
            }
        }

        override fun onAdFinished() {
            markSplashTimeUp()
            goNext()
        }

        override fun onAdFailed() {
            // The failure can arrive after the activity has started finishing or has been
            // destroyed, so the view is touched only while the activity is alive.
            if (!isFinishing && !isDestroyed && binding.ivLogo != null) {
                ViewUtils.goneView(binding.ivLogo)
            }
            markSplashTimeUp()
            goNext()
        }

        override fun onAdClick() {
            adDisplayed = true
        }

        override fun onAdSkip() {
            markSplashTimeUp()
            goNext()
        }
    }

    /**
     * Builds the ATSplashAd with this activity as its listener, so the onAdLoaded, onAdShow,
     * onAdDismiss and error callbacks below drive the flow. The values 6000 and "" go straight to
     * the SDK constructor.
     */
    private fun loadToponAd(posId: String) {
        splashAd = ATSplashAd(this, posId, this, 6000, "")
        // Called after splashAd is assigned, so the computed width and height reach the ad as
        // local extras.
        adjustAdLayout()
        val ad = splashAd
        if (ad != null) {
            TTAdHelper.instance.showToponSplash(this, binding.flAd, ad)
        } else {
            goNext()
        }
    }

    /**
     * Hands TTAdHelper the whole weight-sorted list, not just the chosen entry, with
     * splashCallback as the listener.
     */
    private fun loadAdsFromConfig(configObjects: List<JSONObject>) {
        TTAdHelper.instance.showSplash(
            this,
            configObjects,
            binding.flAd,
            splashCallback,
        )
    }

    /**
     * Sizes flAd to 90% of the screen along one axis and locks the requested orientation to the
     * sensor variant of the current one; an undefined orientation is treated as portrait. Example:
     * portrait at 1080x2400 gives 1080 wide and (2400*0.9).toInt() = 2160 high, while landscape at
     * 2400x1080 gives 2160 wide and 1080 high.
     */
    private fun adjustAdLayout() {
        val adLayout = binding.flAd
        val layoutParams = adLayout.layoutParams
        val orientation = resources.configuration.orientation

        when (orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
                layoutParams.width = (ScreenUtils.getScreenWidth() * 0.9).toInt()// 设置宽度
                layoutParams.height = ScreenUtils.getScreenHeight() // 设置高度
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                layoutParams.width = ScreenUtils.getScreenWidth()// 设置宽度
                layoutParams.height = (ScreenUtils.getScreenHeight() * 0.9).toInt() // 设置高度
            }
            else -> {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                layoutParams.width = ScreenUtils.getScreenWidth()// 设置宽度
                layoutParams.height = (ScreenUtils.getScreenHeight() * 0.9).toInt() // 设置高度
            }
        }

        LogUtil.instance.logAlertWithTag("layoutParams.width" + layoutParams.width +
                "--layoutParams.height=" + layoutParams.height, "sssssssssss")
        // The extras take effect only when splashAd exists. When called from initView, splashAd is
        // still null, so only the layout changes; from loadToponAd the sizes reach the ad as
        // key_width and key_height.
        val localExtra = mapOf("key_width" to layoutParams.width, "key_height" to layoutParams.height)
        splashAd?.setLocalExtra(localExtra)
    }

    /**
     * Applies the same sizing and orientation lock as adjustAdLayout to the custom splash image;
     * no ad extras are set.
     */
    private fun adjustSplashImageLayout() {
        val adLayout = binding.customSplashImage
        val layoutParams: ViewGroup.LayoutParams = adLayout.layoutParams
        val resources = this.resources
        val configuration = resources?.configuration
        configuration?.let {
            when (it.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
                    layoutParams.width = (ScreenUtils.getScreenWidth() * 0.9).toInt()// 设置宽度
                    layoutParams.height = ScreenUtils.getScreenHeight() // 设置高度
                }
                Configuration.ORIENTATION_PORTRAIT -> {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                    layoutParams.width = ScreenUtils.getScreenWidth()// 设置宽度
                    layoutParams.height = (ScreenUtils.getScreenHeight() * 0.9).toInt() // 设置高度
                }
                else -> {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                    layoutParams.width = ScreenUtils.getScreenWidth()// 设置宽度
                    layoutParams.height = (ScreenUtils.getScreenHeight() * 0.9).toInt() // 设置高度
                }
            }
        }
    }


    // showCustomSplash 显示自定义开屏页面
    private fun showCustomSplash(splash: String) {
        // Expects a JSON object with openBg (the image source given to Glide), name, endTime in
        // seconds, opTextColor, opBrightness and opClarity. Any exception in this block, including
        // a parse failure, ends in scheduleNavigation() with no delay.
        try {
            val splashObject = JSON.parseObject(splash)

            val openBg = splashObject.getString("openBg")
            // Without a background image there is nothing to show, so the flow goes straight to
            // the ad or VIP path.
            if (openBg.isNullOrEmpty()) {
                scheduleNavigation()
                return
            }

            val name = splashObject.getString("name")
            val endTime = splashObject.getLong("endTime")
            val opTextColor = splashObject.getString("opTextColor")
            val opBrightness = splashObject.getFloat("opBrightness")
            val opClarity = splashObject.getIntValue("opClarity")

            // The custom group takes the logo's place while the countdown is shown.
            ViewUtils.hideView(binding.customSplashGroup)
            ViewUtils.hideView(binding.ivLogo)

            // describeEndDate returns a comma-separated string: index 0 is the exam name and index
            // 2 the "until" text. Index 2 is read below without a size check, so a result with
            // fewer than three parts ends in the outer catch.
            val result = textHelper.describeEndDate(name?:"", endTime)
            val endTimeResult = result.split(",")

            //考试项目名称
            if (endTimeResult.size > 2) {
                binding.countDownNameTv.text = endTimeResult[0]
                try{
                    // A missing or unparsable opTextColor falls back to white; each countdown text
                    // uses the same fallback.
                    binding.countDownNameTv.setTextColor(Color.parseColor(opTextColor))
                }catch (e:Exception){
                    binding.countDownNameTv.setTextColor(Color.WHITE)
                }
            }
            //考试剩余天数
            val daysBetween = DateUtils.countDaysBetween(DateUtils.newCalendar(),
                DateUtils.newCalendar().also {
                    // endTime is in seconds, hence the *1000. A null endTime uses the current
                    // time, so the count runs from now to now.
                    it.time = Date((endTime ?: (System.currentTimeMillis() / 1000)) * 1000)
                })
            binding.daysTv.text = daysBetween.toString()
            try{
                binding.daysTv.setTextColor(Color.parseColor(opTextColor))
            }catch (e:Exception){
                binding.daysTv.setTextColor(Color.WHITE)
            }
            //距离xx考试
            binding.targetTimeTv.text = endTimeResult[2]
            try{
                binding.targetTimeTv.setTextColor(Color.parseColor(opTextColor))
            }catch (e:Exception){
                binding.targetTimeTv.setTextColor(Color.WHITE)
            }
            // Sized before the load starts, so the posted crop below reads the view's final width
            // and height.
            adjustSplashImageLayout()
            //显示开屏图片
            Glide.with(this)
                .asBitmap()
                .load(openBg)
                .dontAnimate()
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // Posting waits for layout. A view that is still 0 wide or high is skipped
                        // rather than cropped to zero size.
                        binding.customSplashImage.post {
                            if (binding.customSplashImage.width <=0|| binding.customSplashImage.height <=0 ) return@post
                            // Crops to exactly the view's size, drawing on Glide's bitmap pool.
                            val centerCrop = TransformationUtils.centerCrop(
                                Glide.get(this@SplashActivity).bitmapPool,
                                resource,
                                binding.customSplashImage.width,
                                binding.customSplashImage.height
                            )
                            // Brightness 1 with clarity 0 means no adjustment, so the cropped
                            // bitmap is used as is; a missing brightness counts as 1.
                            if ((opBrightness ?: 1f)==1f&&opClarity==0){
                                binding.customSplashImage.setImageBitmap(centerCrop)
                            }else{
                                val filterBitmap =
                                    BitmapUtils.adjustBitmap(this@SplashActivity, opBrightness ?: 1f, opClarity, centerCrop)
                                binding.customSplashImage.setImageBitmap(filterBitmap)
                            }
                        }
                    }
                })
            // Navigation is scheduled as soon as the image load starts, not when it finishes. For
            // VIP users the 3-second delay keeps the countdown on screen; other users go on to the
            // ad.
            scheduleNavigation(true)
        } catch (e: Exception) {
            scheduleNavigation()
        }
    }

    /**
     * Logged-out users get the dialogs. A type-ten login goes on directly unless launch extras are
     * present, in which case it also gets the dialogs. All other users see the saved custom splash
     * if there is one, or else the ad or VIP path.
     */
    private fun decideNextScreen() {
        val userManager = UserManager.instance
        if (userManager.isLoggedOut()) {
            showAgreementDialog()
            return
        } else if (userManager.isTypeTenLogin()) {
            if (hasLaunchExtras()) {
                showAgreementDialog()
                return
            }
            // If this runs before the first onResume, this goNext only arms the gate, and onResume
            // then completes the navigation.
            goNext()
            return
        }
        val splashPic = AppPrefs.instance.getSplashPic()
        if (splashPic.isNotEmpty()) {
            showCustomSplash(splashPic)
        } else {
            scheduleNavigation()
        }
    }

    private fun recordLaunch() {
        EventTracker.instance.reportCoroutineEvent(1)
    }

    /**
     * The alive reports are sent only when the app has been opened before, or right after consent.
     */
    private fun handleOpenApp(hadOpenApp: Boolean) {
        if (hadOpenApp) {
            EventTracker.instance.reportScheduleAlive()
            EventTracker.instance.reportKcbAlive(this)
        }
    }

    /**
     * Runs once consent is given from the policy dialog or the not-agree dialog. It finishes app
     * setup through AppInitializer.init2, sends the launch and consent reports, and requests the
     * emergency check when isActivateReport is set.
     */
    fun onAgreedPrivacy() {
        val app = App.instance
        AppInitializer.init2(app)
        recordLaunch()
        handleOpenApp(true)
        EventLogger.instance.logUiLaunch("启动页面")
        EventTracker.instance.reportUserTkOk()
        // The terms just agreed to tick the log-in dialog's box.
        dialog.checkProtocol()
        if (AppPrefs.instance.isActivateReport) {
            EmergencyHelper.requestEmergency(this, false)
        }
    }

    /**
     * readIntentExtras must run first, because hasLaunchExtras inside decideNextScreen reads the
     * fields it fills.
     */
    override fun initData() {
        readIntentExtras()
        decideNextScreen()
        // Lesson history is cleared on every launch, whichever path is taken.
        AppPrefs.instance.clearLessonHistory()
    }

    private fun onNoOp() {}

    /**
     * VIP 用户不加载开屏广告，直接跳转
     * 其余用户加载开屏广告
     */
    private fun scheduleNavigation(needDelay: Boolean = false) {
        // The VIP check uses the cached user; a null user goes to the ad path.
        val user = UserManager.instance.getUser()
        if (user != null && user.isVip) {
            ViewUtils.goneView(binding.tvRecommend)
            if (needDelay) {
                // With needDelay, goNext runs 3000 ms later on this thread's looper, so a custom
                // splash stays visible for that time.
                Handler().postDelayed({
                    goNext()
                }, 3000)
            } else {
                goNext()
            }
            return
        }

        loadSplashAd()
    }

    /**
     * Reads the ad config JSON from sysConfigStr290. A missing, unparsable or empty config
     * navigates at once, with the gate forced open.
     */
    private fun loadSplashAd() {
        val configObjects = ArrayList<JSONObject>()
        val preference = AppPrefs.instance
            .sysConfigStr290

        if (preference.isNullOrEmpty()) {
            markSplashTimeUp()
            goNext()
            return
        }

        val advertiserConfigs = try {
            Gson().fromJson(preference, CommonConfig::class.java)?.advertiserConfigs
        } catch (_: Exception) {
            null
        } ?: run {
            markSplashTimeUp()
            goNext()
            return
        }

        // Only entries with alias 'open' are splash placements.
        val platformList = ArrayList<AdvertiserConfig>().apply {
            advertiserConfigs.forEach {
                if (it.alias == "open") {
                    add(it)
                }
            }
        }

        if (platformList.isEmpty()) {
            markSplashTimeUp()
            goNext()
            return
        }

        // Each entry becomes a {posId, platform, weight} object in the form TTAdHelper consumes.
        platformList.forEach {
            val jsonObject = JSONObject()
            jsonObject.put("posId", it.adId)
            jsonObject.put("platform", it.vendor)
            jsonObject.put("weight", it.weight)
            configObjects.add(jsonObject)
        }

        // Sorts by weight in ascending order, so the last element has the highest weight. Example:
        // weights 10, 30, 20 sort to 10, 20, 30, and the 30 entry is chosen. sortBy is stable, so
        // among equal top weights the entry listed last in the config wins.
        if (configObjects.size > 1) {
            configObjects.sortBy {
                it.getInt("weight")
            }
        }
        if (configObjects.isEmpty()) return

        val jsonObject = configObjects[configObjects.size - 1]
        // The chosen entry's platform picks the SDK. 'topon' loads a single ATSplashAd, the two
        // other known values go through TTAdHelper with the full list, and any other value skips
        // the ad.
        val type = jsonObject.getString("platform")
        if (type != null) {
            when (type) {
                "topon" -> {
                    onNoOp()
                    val posId = jsonObject.getString("posId")
                    adPosId = posId
                    //初始化加载topon 广告
                    loadToponAd(posId)
                }
                "chuanshanjia", "guangdiantong" -> {
                    onNoOp()
                    //初始化 加载 穿山甲广告和广点通
                    loadAdsFromConfig(configObjects)
                }
                else -> {
                    markSplashTimeUp()
                    goNext()
                }
            }
        } else {
            markSplashTimeUp()
            goNext()
        }
    }

    /**
     * Shows the login dialog with no dimming and, on a first launch without privacy consent, the
     * platform policy dialog on top of it. The guards keep the login dialog from being shown twice
     * or on a finishing or destroyed activity.
     */
    private fun showAgreementDialog() {
        App.instance.setAdaptEnabled(true)
        if (!isFinishing && !dialog.isShowing && !isDestroyed) {
            dialog.show()
            val window = dialog.window
            window?.setDimAmount(0f)
        }
        with(AppPrefs.instance) {
            if (!isHadOpenApp && !isUserAgreePrivacy && !isFinishing) {
                PlatformPolicyDialog(
                    ctx = this@SplashActivity,
                    agree = { dialog ->
                        onAgreedPrivacy()
                        dialog.dismiss()
                    },
                    notAgree = {
                        notAgreeDialog.show()
                    },
                ).show()
            }
        }
    }

    /**
     * ----------解析deeplink获取相对信息------------
     *
     * @return 解析出来到H5信息
     */
    private fun parseDeepLink(): OutH5OpenApp? {
        // Builds an H5, native-page or study-room target from the deep-link host. Any other host,
        // a non-VIEW action or a missing required parameter gives null, and MainActivity receives
        // that null.
        var data: OutH5OpenApp? = null
        if (intent?.data != null) {
            when (intent?.data!!.host) {
                "open_web" -> {
                    if (intent?.action == Intent.ACTION_VIEW && intent?.data != null) {
                        val uriString = intent?.data.toString()
                        var url = intent?.data?.getQueryParameter("url")
                        if (url.isNullOrEmpty() && uriString != null && uriString.isNotEmpty()) {
                            // Fallback for when the query parser finds no url: everything after
                            // the first 'url=' in the raw URI is taken, including any later '&'
                            // parts.
                            val index = uriString.indexOf("url=")
                            if (index >= 0) {
                                url = uriString.substring(index + 4)
                            }
                        }
                        // useTitle defaults to false when the parameter is absent.
                        val useTitle = intent?.data!!.getBooleanQueryParameter("useTitle", false)
                        if (url.isNullOrEmpty()) {
                            return null
                        }
                        val openH5 = OpenH5()
                        openH5.url = url
                        openH5.useTitle = useTitle
                        data = openH5
                    }
                }
                "open_native" -> {
                    if (intent?.action == Intent.ACTION_VIEW && intent?.data != null) {
                        // Only nativePageName is required. params carries the entire raw query
                        // string, nativePageName included.
                        val acUrl = intent?.data!!.getQueryParameter("nativePageName")
                        if (acUrl.isNullOrEmpty()) {
                            return null
                        }
                        val openActivity = OpenActivity()
                        openActivity.activityName = acUrl
                        openActivity.params = intent?.data!!.query
                        data = openActivity
                    }
                }
                "study_page" -> {
                    if (intent?.action == Intent.ACTION_VIEW && intent?.data != null) {
                        val floorId = intent?.data!!.getQueryParameter("floorId")
                        val roomId = intent?.data!!.getQueryParameter("roomId")
                        val seatId = intent?.data!!.getQueryParameter("seatId")
                        val themeId = intent?.data!!.getQueryParameter("themeId")
                        // All four ids must be present; otherwise the invite is dropped.
                        if (floorId.isNullOrEmpty() || roomId.isNullOrEmpty() ||
                            seatId.isNullOrEmpty() || themeId.isNullOrEmpty()
                        ) {
                            return null
                        }
                        val invitedStudyParams = InvitedStudyParams()
                        invitedStudyParams.floorId = floorId
                        invitedStudyParams.roomId = roomId
                        invitedStudyParams.seatId = seatId
                        invitedStudyParams.themeId = themeId
                        data = invitedStudyParams
                    }
                }
            }
        }
        return data
    }

    /**
     * True when anything would send MainActivity somewhere other than its default: a room id, a
     * path, any data URI, a tab above 0, or an external key or params.
     */
    private fun hasLaunchExtras(): Boolean {
        if (roomId?.isNotEmpty() == true)
            return true
        if (path?.isNotEmpty() == true)
            return true
        if (intent?.data != null)
            return true
        if ((viewPagerPos ?: 0) > 0)
            return true
        if (outOpenAppParams?.isNotEmpty() == true)
            return true
        if (outOpenAppKey?.isNotEmpty() == true)
            return true

        return false
    }

    /**
     * Fills the launch fields from the intent. It must run before hasLaunchExtras or
     * openMainActivity reads them.
     */
    private fun readIntentExtras() {
        val logUtil = LogUtil.instance
        logUtil.logAlertWithTag((intent?.hasExtra("viewPagerPos") ?: false).toString(), "快捷方式")
        viewPagerPos = intent?.getIntExtra("viewPagerPos", 0)
        outOpenAppKey = intent?.getStringExtra("outOpenAppKey")
        outOpenAppParams = intent?.getStringExtra("outOpenAppParamsStr")

        if (intent?.data != null) {
            val uriString = intent?.data.toString()
            // The schedule shortcut URI maps to tab 2 only when no explicit tab was given, and the
            // view is reported only for a logged-in user.
            if (uriString == "shortcut_go_schedule" && viewPagerPos == 0) {
                viewPagerPos = 2
                if (UserManager.instance.getUser() != null) {
                    EventTracker.instance.reportTable("课程表页面的展示")
                }
            }
        }
        if (intent?.data != null) {
            val uriString = intent?.data.toString()
            // The street shortcut only reports its view; it leaves viewPagerPos unchanged.
            if (uriString == "shortcut_go_street") {
                if (UserManager.instance.getUser() != null) {
                    EventTracker.instance.reportTable("街景页面的展示")
                }
            }
        }

        roomId = intent?.getStringExtra("roomId")

        val pathNav = intent?.getStringExtra("path")
        // An empty path is stored as null.
        path = if (!pathNav.isNullOrEmpty()) intent?.getStringExtra("path") else null

        //接收外部数据
        val bundle = intent.extras
        if (bundle != null) {
            // A non-empty 'e' extra marks an external IM launch and replaces any outOpenAppKey
            // read above, including 'visitorLogin'.
            val extern = bundle.getString("e", "")
            logUtil.logAlert("sssssssssss---------extern=$extern")
            if (extern.isNotEmpty()) {
                outOpenAppKey = "IM"
            }
        }
    }

    /**
     * Prepares the screen: it clears the launch flag, finishes the other activities and, if
     * consent was given earlier, loads the config and sizes the ad container. Consent counts as
     * either a previous open with the protocol agreed, or privacy agreed.
     */
    override fun initView() {
        EventLogger.instance.logUiLaunch("启动页面")
        // Registers with EventBus so that phoneLoginSuccessEvent can close this screen.
        EventBus.getDefault().registerOnCreate(this)
        val appPrefs = AppPrefs.instance
        appPrefs.setLaunchFlag(false)
        initSdk()
        if ((appPrefs.isHadOpenApp && appPrefs.isAgreeProtocol) || appPrefs.isUserAgreePrivacy) {
            LogUtil.instance.logAlert("=========================同意了")
            registerActivity()
            handleOpenApp(appPrefs.isHadOpenApp)
            adjustAdLayout()
        }
    }

    /**
     * Passes a WeakReference so the config helper does not keep this activity reachable; this also
     * runs again from the login dialog's callback.
     */
    fun registerActivity() {
        registry.resetAndLoadConfig(WeakReference(this))
    }

    override fun initListener() {}

    /**
     * Open for subclasses; by default it finishes every other activity so the splash is the only
     * one left.
     */
    open fun initSdk() {
        ActivityUtils.finishAllActivitiesExceptNewest()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards activity results to UMShareAPI so its share and login callbacks can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The ATSplashExListener callbacks below come from the ATSplashAd built in loadToponAd, and
     * adPosId names the placement in each log.
     */
    override fun onAdClick(adInfo: ATAdInfo?) {
        adDisplayed = true
        EventLogger.instance.logAdEvent("点击广告","开屏","开屏","topon",adPosId)
    }

    override fun onAdDismiss(adInfo: ATAdInfo?, exinfo: ATSplashAdExtraInfo?) {
        EventLogger.instance.logAdEvent("完成播放广告","开屏","开屏","topon",adPosId)
        // Starts another ad load before moving on. goNext navigates here only if the gate is
        // already open, as it is after a first onResume.
        splashAd?.loadAd()
        goNext()
    }

    /**
     * Timeout and no-fill both go through goNext, which navigates once the gate is open.
     */
    override fun onAdLoadTimeout() {
        goNext()
    }

    override fun onAdLoaded(isTimeout: Boolean) {
        adDisplayed = true
        // A load that finishes while the activity is paused is parked, and onResume shows it.
        if (!this.resumed) {
            this.adReadyWhilePaused = true
            return
        }
        val ad = this.splashAd
        if (ad != null && ad.isAdReady) {
            // A load reported as timed out is neither shown nor followed by navigation here.
            if (!isTimeout) {
                this.splashAd?.show(this, binding.flAd)
            }
        } else {
            goNext()
        }
    }

    override fun onAdShow(adInfo: ATAdInfo?) {
        EventLogger.instance.logAdEvent("开始播放广告","开屏","开屏","topon",adPosId)
        EventLogger.instance.logAdEvent("广告展示","开屏","开屏","topon",adPosId)
        adDisplayed = true
        ViewUtils.hideView(binding.ivLogo)
        if (!AppPrefs.instance.isRecommendClose()) {
            ViewUtils.hideView(binding.tvRecommend)
        } else {
            ViewUtils.goneView(binding.tvRecommend)
        }
    }

    /**
     * Back ends the whole process, not just this screen, so the app exits from the splash.
     */
    override fun onBackPressed() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        finish()
        exitProcess(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The compat splash screen has to be installed before super.onCreate; here that is done
        // only on API 31 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            this.splashScreenCompat = installSplashScreen()
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDeeplinkCallback(adInfo: ATAdInfo?, isSuccess: Boolean) {
    }

    override fun onDestroy() {
        // Drops TTAdHelper's splash listener and closes the dialog, so neither outlives the
        // activity.
        TTAdHelper.instance.clearSplashListener()
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        super.onDestroy()
    }

    override fun onDownloadConfirm(
        context: Context?,
        adInfo: ATAdInfo?,
        confirmInfo: ATNetworkConfirmInfo?
    ) {
    }

    override fun onNoAdError(adError: AdError?) {
        goNext()
    }

    /**
     * Pausing resets the gate: a goNext while paused only re-arms it, and onResume then completes
     * the navigation.
     */
    override fun onPause() {
        super.onPause()
        this.resumed = false
        this.splashTimeUp = false
    }

    /**
     * Trace: on the first resume the gate is false, so nothing navigates and the gate opens. If
     * the app is then paused (gate false) and an ad dismiss calls goNext, the gate becomes true,
     * and the next onResume sees true and navigates.
     */
    override fun onResume() {
        super.onResume()
        this.resumed = true

        if (this.splashTimeUp) {
            goNext()
        }
        this.splashTimeUp = true

        // Shows an ad that loaded while paused, but only if the SDK still reports it ready.
        if (this.adReadyWhilePaused) {
            this.adReadyWhilePaused = false

            val ad = this.splashAd
            if (ad != null && ad.isAdReady) {
                this.splashAd?.show(this, binding.flAd)
            }
        }
    }

    /**
     * A phone login completed elsewhere closes this screen; this handler does not start
     * MainActivity itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun phoneLoginSuccessEvent(@Suppress("UNUSED_PARAMETER") event: PhoneLoginSuccessEvent) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        finish()
    }

    /**
     * The deep link is parsed here, from the intent this activity holds at navigation time.
     */
    private fun openMainActivity() {
        MainActivity.start(
            this,
            viewPagerPos,
            outOpenAppKey, roomId, parseDeepLink(), outOpenAppParams, path
        )
        finish()
    }

    private fun openStudentInfoActivity() {
        InputStudentInfoActivity.launch(this)
        finish()
    }
    /**
     * Asks the server on the IO dispatcher whether basic info exists. A successful answer with
     * isBasicInfo updates and saves the cached user, then opens MainActivity; any other answer
     * opens the student-info screen. Any thrown failure, network errors included, shows a toast
     * and also opens student info.
     */
    private fun fetchUserInfo() {
        this.launchWithLifecycle(
            CoroutineExceptionHandler { _, _ ->
                ToastHelper.instance.showLongToast("学籍信息不存在")
                openStudentInfoActivity()
            }
        ) {
            val response = withContext(Dispatchers.IO) {
                ApiManager.apiService.getBasicInfoStatus()
            }

            val body = response.data
            if (response.isSuccessful && body != null && body.isBasicInfo) {
                val userManager = UserManager.instance
                val user = userManager.getUser()
                user?.isBasicInfo = true
                user?.isSchoolInfo = response.data?.isSchoolInfo
                if (user != null) {
                    userManager.saveUser(user)
                }
                openMainActivity()
            } else {
                openStudentInfoActivity()
            }
        }
    }

    /**
     * Two-step gate. With splashTimeUp false, this call only sets it and returns; with it true,
     * the first call navigates and navigated blocks later calls. A cached user without basic info
     * is first checked with the server.
     */
    private fun goNext() {
        this.adDisplayed = true
        if (!this.splashTimeUp) {
            this.splashTimeUp = true
            return
        }

        if (!this.navigated) {
            this.navigated = true

            val user = UserManager.instance.getUser()
            if (user != null && !user.isBasicInfo) {
                fetchUserInfo()
                return
            }
            this.openMainActivity()
        }
    }

    /**
     * Built on first use. Its callback re-runs registerActivity to reload the config.
     */
    val dialogProvider: ThirdLoginDialog by lazy {
        ThirdLoginDialog(this) {
            registerActivity()
        }
    }
}
