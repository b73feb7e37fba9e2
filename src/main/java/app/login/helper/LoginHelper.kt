/*
 * Saves a freshly logged-in user and sends the app to its next screen. startLogin and
 * startBasicLogin both log a login event, wipe AppPrefs, write the consent flags (true for a
 * normal login, false for basic mode), store the user, then hand off to finishLogin. finishLogin
 * records the login type, clears friendship data off the main thread, clears stored database and
 * schedule data, reports the user id to analytics and refreshes widgets. It then closes
 * MainActivity and opens either the main screen or the student-info screen.
 */
package app.login.helper

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.format.launchInScope
import app.prefs.AppPrefs
import app.push.EventLogger
import app.push.UserManager
import app.push.WidgetUpdater
import cn.thinkingdata.analytics.TDAnalytics
import com.dravevik.friend.FriendShipAndMasterManager
import com.solnevik.schedule.activities.InputStudentInfoActivity
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.beans.resp.User
import com.solnevik.schedule.helpers.room.DataBaseHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.GlobalScope

/**
 * 登录辅助类。
 */
class LoginHelper {

    /**
     * 启动常规登录流程（保存用户信息 + 初始化必要数据）。
     */
    fun startLogin(ctx: FragmentActivity, user: User) {
        // 上报登录事件
        val loginType = when (user.loginType) {
            // Types 5 and 6 share one label; any type not listed, e.g. 3, is logged with an empty
            // type string.
            1 -> "微信"
            2 -> "QQ"
            5, 6 -> "手机号"
            10 -> "游客模式"
            else -> ""
        }
        // isBasicInfo picks the returning-user label over the new-login label.
        EventLogger.instance.logLogin(
            if (user.isBasicInfo) "老用户登录" else "新建登录",
            loginType
        )

        // 保存登录相关的配置
        val prefs = AppPrefs.instance
        // clearAll must run before the setters, or it would erase the flags written just after it.
        prefs.clearAll()
        prefs.setHadOpenApp(true)
        prefs.setAgreeProtocol(true)
        prefs.setUserAgreePrivacy(true)
        // The flag is set on the user before saveUser, so the stored copy carries it.
        user.hasAgreePrivacy = true
        UserManager.instance.saveUser(user)

        // 完成登录后的其他操作
        finishLogin(ctx, user)
    }

    /**
     * 基础模式登录流程。
     */
    fun startBasicLogin(ctx: Context, user: User) {
        EventLogger.instance.logLogin("新建登录", "基础功能模式")
        val prefs = AppPrefs.instance
        prefs.clearAll()
        // Basic mode writes all three flags as false, the opposite of startLogin, and always logs
        // as a new login.
        prefs.setHadOpenApp(false)
        prefs.setAgreeProtocol(false)
        prefs.setUserAgreePrivacy(false)
        user.hasAgreePrivacy = false
        UserManager.instance.saveUser(user)
        finishLogin(ctx, user)
    }

    private fun finishLogin(ctx: Context, user: User) {
        val prefs = AppPrefs.instance
        // 记录上次登录的平台
        prefs.setLastLoginRecord(user.loginType)
        // 清理 FriendShipAndMasterManager 中该用户的数据
        GlobalScope.launchInScope {
            withContext(Dispatchers.Default) {
                val userId = user.id.toString()
                FriendShipAndMasterManager.clear(userId)
            }
        }
        // Database data and schedule data are cleared before any screen is opened.
        DataBaseHelper.instance.clearSavedData()
        UserManager.instance.saveScheduleData(null)

        // The analytics account id is the user id as a string.
        TDAnalytics.login(user.id.toString())
        WidgetUpdater.updateAllWidgets()

        // Any MainActivity already open is finished, so the next one starts from the new user's
        // data.
        com.blankj.utilcode.util.ActivityUtils.finishActivity(MainActivity::class.java)
        // 进入主界面或输入学生信息页; the main screen gets the launch extras (a widget's target) the
        // log-in screen was opened with.
        if (user.isBasicInfo) {
            // startBasicLogin passes a plain Context; if it is not an Activity, launch is null and
            // every extra reaches MainActivity as null.
            val launch = (ctx as? Activity)?.intent
            MainActivity.start(
                ctx, launch?.getIntExtra("viewPagerPos", 0), launch?.getStringExtra("outOpenAppKey"),
                launch?.getStringExtra("roomId"), null, launch?.getStringExtra("outOpenAppParamsStr"), launch?.getStringExtra("path")
            )
        } else {
            // Users without basic info go to the student-info entry screen instead.
            InputStudentInfoActivity.launch(ctx)
        }
    }
}
