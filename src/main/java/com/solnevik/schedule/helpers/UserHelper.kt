/*
 * Keeps user-related state in SharedPreferences files through SPUtils: the latest app-version
 * info, the schedule data with an in-memory copy, and a desktop-widget theme derived from that
 * data, while the user record is delegated to UserManager. Saving schedule data always recomputes
 * the cached widget theme. Logout clears schedule data, app config and the user, then returns to
 * the splash screen and refreshes the widgets.
 */
package com.solnevik.schedule.helpers

import app.push.UserManager
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.JsonUtils
import com.blankj.utilcode.util.SPUtils
import com.solnevik.schedule.activities.SplashActivity
import com.solnevik.schedule.beans.req.WidgetThemeReq
import com.solnevik.schedule.beans.resp.AppVersionResp
import com.solnevik.schedule.beans.resp.ScheduleData
import com.solnevik.schedule.beans.resp.User
import com.solnevik.schedule.configs.AppConfig

object UserHelper {
    /** 用户配置 */
    private val userSp by lazy { SPUtils.getInstance("user_config") }

    /** 更新配置 */
    private val updateData by lazy { SPUtils.getInstance("updatainfo") }

    /** 用户日程配置 */
    private val scheduleSp by lazy { SPUtils.getInstance("schedule_config") }

    /**
     * In-memory copy of the schedule data. getScheduleData returns it before reading the
     * preference file, so it is set together with the stored JSON.
     */
    private var mScheduleData: ScheduleData? = null
    private var mWidgetThemeData:WidgetThemeReq? = null


    val isLogin: Boolean
        inline get() = getUser() != null

    inline val isNotLogin: Boolean
        get() = !isLogin

    /** 保存最新版本号数据数据 */
    fun saveAppUpdate(data: AppVersionResp){

        updateData.put("update", JSON.toJSONString(data))

    }

    fun getAppData(): AppVersionResp? {

        // A missing key and a stored empty string both give an empty string here, so both cases
        // return null below.
        val data = updateData.getString("update", "")

        return if (!data.isNullOrEmpty()) {
            JSON.parseObject(data, AppVersionResp::class.java)
        }else{
            null
        }

    }

    // The user is kept by UserManager (the app's log-in and log-out go through it), so this older
    // client's headers always carry the current user's token.
    fun saveUser(user: User) = UserManager.saveUser(user)

    /**
     * 用户退出登录
     */
    fun clearUser() = UserManager.clearUserCache()

    fun getUser(): User? = UserManager.getUser()

    /**
     * 退出登录
     */
    fun logout() {
        // Schedule data is cleared before AppConfig.clear(), so the widget theme rebuilt inside
        // saveScheduleData uses the theme id still held at that moment.
        saveScheduleData(null)
        AppConfig.clear()
        clearUser()
        // Opens the splash screen only when some activity is on top and it is not already the
        // splash screen.
        if (ActivityUtils.getTopActivity() != null && ActivityUtils.getTopActivity() !is SplashActivity) {
            SplashActivity.start(ActivityUtils.getTopActivity())
        }
        //主动刷新桌面小部件
        WidgetHelper.updateAll()
    }

    /**
     * 保存用户详情
     */
    fun saveScheduleData(data: ScheduleData?) {
        mScheduleData = data
        if (data == null) {
            scheduleSp.put("schedule_data", "")
        } else {
            scheduleSp.put("schedule_data", data.toJson())
        }
        saveWidgetTheme()
    }

    fun getScheduleData(): ScheduleData? {
        mScheduleData?.let {
            return it
        }
        val scheduleDataJson = scheduleSp.getString("schedule_data")
        // Reached when nothing is held in memory, for example after a process restart; the parsed
        // result is not stored back into mScheduleData.
        if (scheduleDataJson.isNullOrEmpty()) return null
        return ScheduleData.fromJson(scheduleDataJson)
    }

    /**
     * 绑定用户详情到View
     */
    fun bindScheduleView(block: (ScheduleData) -> Unit) {
        getScheduleData()?.let {
            block(it)
        }
    }

    /**
     * 缓存当前主题相关数据
     */
    fun saveWidgetTheme():WidgetThemeReq{
        // Both widget themes default to the app theme id and are overridden only when the schedule
        // data carries a widgetTheme JSON string. The result is cached in memory only and is not
        // written to scheduleSp.
        val widgetTheme = getScheduleData()?.widgetTheme
        var littleWidgetTheme = AppConfig.getThemeId()
        var middleWidgetTheme = AppConfig.getThemeId()
        if(!widgetTheme.isNullOrEmpty()){
            try {
                littleWidgetTheme = JsonUtils.getString(widgetTheme,"littleWidgetTheme")
                middleWidgetTheme = JsonUtils.getString(widgetTheme,"middleWidgetTheme")
            } catch (e: Exception) {
                LogHelper.error("${e.message}")
            }
        }
        val theme = WidgetThemeReq(littleWidgetTheme,middleWidgetTheme,AppConfig.getThemeId())
        mWidgetThemeData = theme
        return theme
    }

    fun getWidgetTheme():WidgetThemeReq{
        mWidgetThemeData?.let {
            return it
        }
        return saveWidgetTheme()
    }

    fun saveWidgetTheme(widgetTheme:WidgetThemeReq?){
        if (widgetTheme == null) {
            scheduleSp.put("widgettheme_data", "")
        } else {
            mWidgetThemeData = widgetTheme
            // Unlike the no-argument overload, this one also writes the theme to scheduleSp under
            // its own key.
            scheduleSp.put("widgettheme_data", JSON.toJSONString(widgetTheme))
        }
    }
}
