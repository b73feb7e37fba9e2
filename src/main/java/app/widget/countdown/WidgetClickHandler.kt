/*
 * Handles taps coming from the timetable widget and holds the sizes that the week factory uses to
 * draw it. handleClick ignores intents without EXTRA_CLICK. For one login state it opens the
 * splash screen over the top activity. Otherwise it reports an event built from the three click
 * extras and the user's VIP status. widgetWidth is computed once, on first use.
 */
package app.widget.countdown

import android.app.Activity
import android.content.Intent
import app.push.EventTracker
import app.push.UserManager
import com.solnevik.schedule.App
import com.solnevik.schedule.activities.SplashActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 集中管理课表小组件的点击扩展字段、解析逻辑与日志上报。
 */
object WidgetClickHandler {
    const val EXTRA_CLICK = "extra_widget_click"
    const val EXTRA_CLICK_FROM = "extra_widget_click_from"
    const val EXTRA_CLICK_TYPE = "extra_widget_click_type"

    const val TIME_COLUMN_WIDTH_DP = 44f

    /**
     * No locking; this is computed once from the screen width less 30 dp. At 3 px per dp on a 1080
     * px screen, that gives 990.
     */
    private val widthLazy = lazy(LazyThreadSafetyMode.NONE) {
        ScreenUtils.getScreenWidth() - AutoSizeUtils.dp2px(App.app, 30f)
    }

    val widgetWidth: Int
        get() = widthLazy.value

    fun handleClick(intent: Intent?) {
        intent ?: return
        if (!intent.hasExtra(EXTRA_CLICK)) return
        if (UserManager.isTypeTenLogin()) {
            //跳转开屏页
            if (intent.hasExtra(EXTRA_CLICK)) {
                ActivityUtils.getTopActivity()?.let {
                    SplashActivity.start(
                        it
                    )
                }
            }
            return
        } else {
            // Missing extras are reported as empty strings rather than null.
            val hyId = intent.getStringExtra(EXTRA_CLICK).orEmpty()
            val hyType = intent.getStringExtra(EXTRA_CLICK_TYPE).orEmpty()
            val fromPage = intent.getStringExtra(EXTRA_CLICK_FROM).orEmpty()
            val userType = if (UserManager.getUser()?.isVip == true) "会员" else "非会员"
            EventTracker.instance.reportTypeHyFromEvent(hyId, hyType, userType, fromPage)
        }
    }
}
