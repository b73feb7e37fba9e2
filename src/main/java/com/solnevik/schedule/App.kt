/*
 * Sets up process-wide state when the process starts and exposes the single Application instance
 * through several static accessors. onCreate fixes the WebView data directory and stores the
 * instance. Full SDK initialisation waits for privacy consent, and image loading, SVGA parsing,
 * theme data and the JS bridge protocol are set up afterwards. The lifecycle callbacks keep
 * currentActivity up to date. The configuration callback reads it to re-run AutoSize density
 * conversion for StudyFocusActivity, once changes have settled for 500 ms.
 */
package com.solnevik.schedule

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import android.widget.ImageView
import app.common.bridge.ProtocolRegistry
import ui.drawable.BitmapImageTarget
import app.prefs.AppPrefs
import app.prefs.ThemeConfig
import app.push.AppInitializer
import app.push.CachePaths
import app.push.LogUtil
import app.push.PushHelper
import schedule.intent.handlers.HandlerRegistry
import app.common.core.web.JsBridge
import com.facebook.stetho.Stetho
import com.umeng.commonsdk.framework.UMFrUtils
import com.solnevik.schedule.activities.StudyFocusActivity
import com.solnevik.schedule.beans.resp.MineRedResp
import com.danikula.videocache.HttpProxyCacheServer
import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.ScreenUtils

class App : Application() {
    /**
     * Main-thread handler, used only to post and cancel the delayed pendingTask.
     */
    private var handler = Handler(Looper.getMainLooper())
    /**
     * The re-adaptation task still waiting, kept so that a newer configuration change can cancel
     * it.
     */
    private var pendingTask: Runnable? = null
    private var currentActivity: Activity? = null
    private var adaptEnabled: Boolean = false

    init {
        // Runs when the Application object is constructed, before onCreate and therefore before
        // mApp is assigned.
        HandlerRegistry.registerAll()
    }

    companion object {
        /**
         * Assigned in onCreate; reading it, or any accessor below, before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var mApp: App

        val app: App get() = mApp

        /** The same application under the other names its callers use. */
        @get:JvmName("instance")
        val instance: App get() = mApp
        val context: Context get() = mApp
        @JvmStatic fun get(): App = mApp
        @JvmStatic fun getInstance(): App = mApp

        /**
         * Holds the latest value passed to updateMineRed; it is null until the first call.
         */
        var mineRedResp: MineRedResp? = null

        fun updateMineRed(resp: MineRedResp) {
            mineRedResp = resp
        }

        /**
         * Built on first access from mApp, so that first access must come after onCreate has
         * assigned it.
         */
        val appHook by lazy { AppHook(app) }
    }

    /**
     * The proxy cache server is built on the first read of netConfig and keeps at most 10 cached
     * files in the video cache directory.
     */
    private val netConfigLazy = lazy {
        HttpProxyCacheServer.Builder(this)
            .cacheDirectory(CachePaths.getVideoCacheDir())
            .maxCacheFilesCount(10)
            .build()
    }

    val netConfig: HttpProxyCacheServer get() = netConfigLazy.value

    private fun registerCallbacks() {
        val autoSizeConfig = AutoSizeConfig.getInstance()
        // AutoSize calls this listener before adapting each target, so the design size follows the
        // current orientation.
        autoSizeConfig.setOnAdaptListener(AutoSizeAdaptListener())
        //注册Activity生命周期回调
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                currentActivity = activity
            }

            override fun onActivityStarted(activity: Activity) {
                currentActivity = activity
            }

            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity
            }

            override fun onActivityPaused(activity: Activity) {
                // Only created, started and resumed record their activity, so this holds the
                // activity that most recently came to the foreground.
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Destroying the current activity clears the reference; other activities leave it.
                if (currentActivity === activity) {
                    currentActivity = null
                }
            }
        })
        //注册ComponentCallbacks
        registerComponentCallbacks(object : ComponentCallbacks {
            override fun onConfigurationChanged(newConfig: Configuration) {
                val activity = currentActivity
                // Only StudyFocusActivity is re-adapted here; other activities rely on the adapt
                // listener alone.
                if (activity == null || activity !is StudyFocusActivity) return
                // Cancels a task still waiting, so a burst of changes within 500 ms leads to a
                // single run, scheduled by the last change.
                if (pendingTask != null) {
                    handler.removeCallbacks(pendingTask!!)
                }
                pendingTask = Runnable {
                    // Checked again when the task runs, because the current activity may have
                    // changed or been destroyed during the delay.
                    if (currentActivity != null && currentActivity is StudyFocusActivity) {
                        val screenSize = ScreenUtils.getScreenSize(currentActivity)
                        AutoSizeConfig.getInstance().setScreenWidth(screenSize[0])
                        AutoSizeConfig.getInstance().setScreenHeight(screenSize[1])
                        // The design size swaps with orientation, 896x414 dp in landscape and
                        // 414x896 dp otherwise, the same values AutoSizeAdaptListener uses.
                        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            AutoSizeConfig.getInstance().setDesignWidthInDp(896)
                                .setDesignHeightInDp(414)
                        } else {
                            AutoSizeConfig.getInstance().setDesignWidthInDp(414)
                                .setDesignHeightInDp(896)
                        }
                        if (currentActivity != null) {
                            // Applies the new screen and design sizes to the activity's density
                            // straight away, without waiting for the next adapt pass.
                            AutoSize.autoConvertDensityOfGlobal(currentActivity)
                        }
                    }
                }

                // Waits 500 ms after the latest change before re-adapting.
                handler.postDelayed(pendingTask!!, 500)
            }

            override fun onLowMemory() {}
        })
    }

    private fun initStetho() {
        Stetho.initializeWithDefaults(this)
    }

    private fun initServices() {
        ThemeConfig.init()
        ThemeConfig.initThemeModels()
    }

    private fun initWebViewDirectory() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {  // 级别>=28
            // getProcessName is only available from API 28, hence the version check above.
            val processName = getProcessName()
            // Only processes other than the main one get a suffix, because from API 28 processes
            // cannot share one WebView data directory.
            if ("com.solnevik.schedule" != processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }
    }

    private fun initImageLoader() {
        com.sendtion.xrichtext.XRichText.getInstance().setImageLoader(object : com.sendtion.xrichtext.IImageLoader {
            override fun loadImage(url: String?, view: ImageView, placeholderId: Int) {
                // Loads the image as a bitmap, with one drawable used for both the placeholder and
                // the error state.
                val requestBuilder = com.bumptech.glide.Glide.with(applicationContext).asBitmap()
                    .load(url)
                    .placeholder(R.drawable.img_load_fail)
                    .error(R.drawable.img_load_fail)
                requestBuilder.into(BitmapImageTarget(view))
            }
        })
    }

    override fun onCreate() {
        super.onCreate()
        AutoSizeConfig.getInstance().setExcludeFontScale(true);
        // 设置网页数据目录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {  // 级别>=28
            val process=getProcessName()
            if (packageName != process) {
                WebView.setDataDirectorySuffix(process)
            }
        }
        // Assigned before PushHelper.preInit and the later initialisers, so code they run can read
        // App.app.
        mApp = this
        initWebViewDirectory()
        PushHelper.preInit(this)

        val appPrefs = AppPrefs
        // SDK initialisation runs only after consent. A user who has opened the app before is
        // treated as agreeing: had-opened true and agreed false records agreement, then
        // initialises.
        if (appPrefs.isHadOpenApp() || appPrefs.isUserAgreePrivacy()) {
            if (appPrefs.isHadOpenApp()) {
                appPrefs.setUserAgreePrivacy(true)
            }
            val processName = UMFrUtils.getCurrentProcessName(this)
            LogUtil.logAlertWithTag("同意了协议，开始在application中自动初始化所有SDK,当前进程-----${processName}", "hhhhhhhhhhhhhhhhhhhh")
            AppInitializer.init2(this)
        }
        initImageLoader()
        com.opensource.svgaplayer.SVGAParser.shareParser().init(this)
        initServices()
        ProtocolRegistry.register("protocol", JsBridge::class.java)
        try {
            // Any exception while registering the callbacks is caught and dropped, so onCreate
            // still completes.
            registerCallbacks()
        }catch (e:Exception){
            
        }
    }

    fun getAdaptEnabled(): Boolean {
        return adaptEnabled
    }

    fun setAdaptEnabled(enabled: Boolean) {
        adaptEnabled = enabled
    }
}
