/*
 * Keeps the signed-in user, the current schedule and the widget themes derived from it in memory
 * caches, each backed by a string in one of three preference stores, and clears all user state on
 * logout. Reads check the cache first, then parse the stored JSON, where an empty string means
 * absent. Every update helper changes the cached User and passes it through saveUser, which merges
 * the token and privacy flag before writing. saveScheduleData always rebuilds the widget theme
 * cache, so theme reads follow schedule changes. logoutOnMainThread routes logout onto the main
 * looper.
 */
package app.push

import android.os.Handler
import android.os.Looper
import app.prefs.AppPrefs
import app.calendar.store.CalendarManager
import app.calendar.store.TodoManager
import app.dress.store.DressStoreCache
import app.study.focus.StudyFocusHelper2
import app.schedule.calendar.mention.ScheduleCalendarMentionHelper
import app.widget.countdown.CountDownWidgetStore
import cn.thinkingdata.analytics.TDAnalytics
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solnevik.schedule.App
import com.solnevik.schedule.activities.SplashActivity
import com.solnevik.schedule.beans.database.ParkOfSignIds
import com.solnevik.schedule.beans.req.WidgetThemeReq
import com.solnevik.schedule.beans.resp.AppVersionResp
import com.solnevik.schedule.beans.resp.Label
import com.solnevik.schedule.beans.resp.ScheduleData
import com.solnevik.schedule.beans.resp.User
import com.solnevik.schedule.helpers.room.DataBaseHelper
import com.solnevik.schedule.im_lib.IMHandleManager
import com.solnevik.schedule.im_lib.helper.FriendDataHelper
import com.dravevik.friend.FriendShipAndMasterManager
import com.orhanobut.logger.Logger

object UserManager {
    /**
     * These in-memory copies are null until loaded or saved; each getter then falls back to its
     * store.
     */
    private var cachedUser: User? = null
    private var cachedScheduleData: ScheduleData? = null
    private var cachedWidgetTheme: WidgetThemeReq? = null
    
    /**
     * Each store is opened on first use; user data, update info and schedule or theme data sit in
     * three separate preference files.
     */
    private val userStore by lazy { SPUtils.getInstance("user_config") }
    private val updateStore by lazy { SPUtils.getInstance("updatainfo") }
    private val configStore by lazy { SPUtils.getInstance("schedule_config") }

    // Callers reach this object as UserManager.instance and read these as properties too.
    @JvmStatic
    val instance: UserManager get() = this
    val user: User? @JvmName("userProperty") get() = getUser()
    val isLoggedOut: Boolean @JvmName("loggedOutProperty") get() = isLoggedOut()
    val isTypeTenLogin: Boolean @JvmName("typeTenLoginProperty") get() = isTypeTenLogin()
    val scheduleData: ScheduleData? @JvmName("scheduleDataProperty") get() = getScheduleData()
    val widgetTheme: WidgetThemeReq @JvmName("widgetThemeProperty") get() = getWidgetTheme()
    // Whether the logged-in user is one of the official (master) accounts.
    val isMaster: Boolean get() = getUser()?.id?.let { FriendShipAndMasterManager.isMaster(it.toString()) } ?: false
    
    fun getUser(): User? {
        cachedUser?.let { return it }
        // The empty string written by clearUserCache passes takeIf as null, so getUser returns
        // null and cachedUser stays unset.
        return userStore.getString("user")?.takeIf { it.isNotEmpty() }?.let {
            cachedUser = User.fromJson(it)
            cachedUser
        }
    }
    
    fun saveUser(user: User) {
        // If the incoming user has no token, it takes the stored one, so saving a partial user
        // object never erases the stored token.
        if (user.token.isNullOrEmpty()) {
            getUser()?.token.takeIf { !it.isNullOrEmpty() }
                ?.let { user.token = it }
        }
        // For loginType 10, a null privacy flag keeps the stored value. For example, stored false
        // and incoming null stay false, so needsPrivacyAgreement stays true. Any other login type
        // is marked as agreed.
        if (user.loginType == 10) {
            val hasAgreePrivacy = getUser()?.hasAgreePrivacy
            if (user.hasAgreePrivacy == null && hasAgreePrivacy != null) {
                user.hasAgreePrivacy = hasAgreePrivacy
            }
        } else {
            user.hasAgreePrivacy = true
        }
        // The cache is set before the report and the write, so anything that calls getUser during
        // the report already sees the new user.
        this.cachedUser = user
        EventTracker.reportUserSet()
        userStore.put("user", user.toJson())
    }
    
    fun clearUserCache() {
        cachedUser = null
        userStore.put("user", "")
    }
    
    private fun hasUser(): Boolean {
        return getUser() != null
    }

    fun logoutOnMainThread() {
        // The thread check runs logout directly when called on the main thread; otherwise it posts
        // logout to the main looper.
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            Handler(Looper.getMainLooper()).post {
                logout()
            }
        } else {
            logout()
        }
    }

    private fun logout() {
        t.a.f.a.b.b(false)
        TDAnalytics.logout()
        val signOfParkIdsJson = AppPrefs.getInstance().getParkOfSignRemindIds()
        // The stored device-calendar event ids are parsed and deleted one by one. Any parse or
        // delete exception is logged, and the rest of logout still runs.
        if (signOfParkIdsJson.isNotEmpty()) {
            try {
                val type = object : TypeToken<MutableList<ParkOfSignIds>?>(){}.type
                val calendarIds = Gson().fromJson<MutableList<ParkOfSignIds>>(signOfParkIdsJson, type)
                calendarIds.forEach {
                    CalendarManager.deleteEventWithPermission(App.getInstance(), it.id)
                }
            } catch (e: Exception) {
                Logger.e(e.message.toString(),"sssssssss")
            }
        }
        // Clearing the schedule also rebuilds the widget theme, which then falls back to the
        // stored theme id.
        saveScheduleData(null)
        val prefs = AppPrefs.getInstance()
        prefs.setScheduleIsRemind(false)
        prefs.setScheduleRemindTime(10)
        DressStoreCache.clearStoreCaches()
        // The user is cleared before the later sync, database and widget steps, so they already
        // see isLoggedOut as true.
        clearUserCache()

        TodoManager.instance.syncCalendarEvents(App.getInstance())
        DataBaseHelper.instance.clearSavedData()
        StudyFocusHelper2.getInstance().resetAll()
        // The splash screen opens only when there is a top activity that is not already the
        // splash, so a second splash is not stacked on top.
        if (ActivityUtils.getTopActivity() != null && ActivityUtils.getTopActivity() !is SplashActivity) {
            SplashActivity.start(ActivityUtils.getTopActivity())
        }

        WidgetUpdater.updateAllWidgets()
        WidgetUpdater.clearTodos()
        CountDownWidgetStore.resetAllWidgets()

        if (IMHandleManager.instance.isLoggedIn) {
            IMHandleManager.instance.logOut()
        }
        FriendDataHelper.instance.clear()
        ScheduleCalendarMentionHelper.instance.deleteAllScheduleEvents(App.getInstance())
        CalendarManager.resetFindMedEvent()
        // AppPrefs is wiped last, after the earlier steps have read it, such as the park ids above
        // and the theme id used by refreshWidgetTheme.
        prefs.clearAll()
    }
    
    fun updateSex(sex: Int) {
        // This and the next two helpers do nothing when no user is stored.
        getUser()?.let {
            it.sex = sex
            saveUser(it)
        }
    }
    
    fun updateCredit(credit: Int) {
        getUser()?.let {
            it.credit = credit
            saveUser(it)
        }
    }
    
    fun updateDiamond(diamond: Int) {
        getUser()?.let {
            it.diamond = diamond
            saveUser(it)
        }
    }
    
    fun updateProfile(
        nickName: String,
        sign: String,
        headUrl: String,
        sex: Int,
        phone: String,
        labels: List<Label>?,
        level: Int
    ) {
        // Every listed field is overwritten, so a null labels argument clears the stored labels.
        getUser()?.let {
            it.nickName = nickName
            it.signature = sign
            it.headimgurl = headUrl
            it.sex = sex
            it.phone = phone
            it.labels = labels
            it.level = level
            saveUser(it)
        }
    }
    
    fun getCredit(): Int = getUser()?.credit ?: 0
    
    fun isLoggedOut(): Boolean = !hasUser()

    fun isTypeTenLogin(): Boolean {
        return getUser()?.loginType == 10
    }

    fun needsPrivacyAgreement(): Boolean {
        // True only when the flag is explicitly false; a null flag or no user gives false.
        return getUser()?.hasAgreePrivacy?.not() ?: false
    }
    
    fun withScheduleData(block: (ScheduleData) -> Unit) {
        getScheduleData()?.let(block)
    }
    
    fun getScheduleData(): ScheduleData? {
        cachedScheduleData?.let { return it }
        // When the cache is empty, the stored JSON is parsed again on each call; an empty stored
        // string gives null.
        return configStore.getString("schedule_data")?.takeIf { it.isNotEmpty() }?.let {
            ScheduleData.fromJson(it)
        }
    }
    
    fun saveScheduleData(data: ScheduleData?) {
        // The cache is set before refreshWidgetTheme runs, so the rebuild reads the new data.
        // After a null save, the read falls through to the store, which now holds an empty string.
        this.cachedScheduleData = data
        if (data == null) {
            configStore.put("schedule_data", "")
        } else {
            configStore.put("schedule_data", data.toJson())
        }
        refreshWidgetTheme()
    }
    
    fun getWidgetTheme(): WidgetThemeReq {
        // The theme is built on the first call and cached until the schedule or theme is saved
        // again.
        return cachedWidgetTheme ?: refreshWidgetTheme()
    }
    
    // Each widget theme falls back to the schedule's theme id (or the stored one)
    // unless it can be read from the schedule's widget theme JSON.
    private fun refreshWidgetTheme(): WidgetThemeReq {
        val scheduleData = getScheduleData()
        val themeJson = scheduleData?.widgetTheme

        // All three widgets start from the schedule's theme id, or the stored theme id
        // when there is no schedule.
        var littleWidgetTheme = scheduleData?.themeId?.toString() ?: AppPrefs.getInstance().getThemeId()
        var middleWidgetTheme = scheduleData?.themeId?.toString() ?: AppPrefs.getInstance().getThemeId()
        var weekWidgetTheme = scheduleData?.themeId?.toString() ?: AppPrefs.getInstance().getThemeId()
        
        if (!themeJson.isNullOrEmpty()) {
            try {
                // With a JSON string present, the little and middle themes are always reassigned,
                // and the week theme only when the raw text contains its key. For example,
                // {"littleWidgetTheme":"3","middleWidgetTheme":"4"} with themeId 7 gives 3, 4, 7.
                // An exception keeps whatever was assigned before it.
                littleWidgetTheme = JsonUtils.getString(themeJson, "littleWidgetTheme")
                middleWidgetTheme = JsonUtils.getString(themeJson, "middleWidgetTheme")
                if (themeJson.contains("weekWidgetTheme")) {
                    weekWidgetTheme = JsonUtils.getString(themeJson, "weekWidgetTheme")
                }
            } catch (e: Exception) {
                Logger.d(e.message.toString())
            }
        }

        val widgetTheme = WidgetThemeReq(
            littleWidgetTheme = littleWidgetTheme,
            middleWidgetTheme = middleWidgetTheme,
            weekWidgetTheme = weekWidgetTheme
        )
        
        cachedWidgetTheme = widgetTheme
        return widgetTheme
    }
    
    fun saveWidgetTheme(widgetTheme: WidgetThemeReq?) {
        // Passing null clears both the cache and the stored copy, so the next getWidgetTheme
        // rebuilds the theme from the schedule.
        widgetTheme?.let {
            cachedWidgetTheme = it
            configStore.put("widgettheme_data", JSON.toJSONString(it))
        } ?: run {
            cachedWidgetTheme = null
            configStore.put("widgettheme_data", "")
        }
    }
    
    fun getUpdateInfo(): AppVersionResp? {
        val updateInfo = updateStore.getString("update", "")
        // A missing or empty entry gives null; otherwise the stored JSON is parsed into
        // AppVersionResp.
        return if (updateInfo.isNullOrEmpty()) null else Gson().fromJson(updateInfo, AppVersionResp::class.java)
    }
    
    fun saveUpdateInfo(updateInfo: AppVersionResp) {
        updateStore.put("update", JSON.toJSONString(updateInfo))
    }
}
