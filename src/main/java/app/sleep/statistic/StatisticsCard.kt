/*
 * Base class for statistics cards; subclasses supply their own view, title texts and chart logic.
 * inflateCard builds the view through createCardView and keeps it in cardView. For non-VIP users,
 * attachVipCover lays a clickable image over the card's container and reports events and opens the
 * VIP page according to the concrete card type. removeVipCover takes that image away again for VIP
 * users. createTitleView assembles a three-part title whose middle part calls onTitleClick, and
 * openStatistics joins a quick study room from the statistics activity.
 */
package app.sleep.statistic

import android.content.Context
import android.graphics.Color
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.solnevik.schedule.App
import com.solnevik.schedule.activities.StatisticsChartActivity
import com.solnevik.schedule.activities.StudyRoomActivity
import com.solnevik.schedule.widgets.scene.SceneDataHelper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import app.prefs.AppPrefs
import app.push.EventLogger
import app.push.EventTracker
import app.push.ToastHelper
import app.push.UserManager
import app.push.VipPageLauncher
import app.net.common.ApiManager
import t.ext.setClickDebounced
import me.jessyan.autosize.utils.AutoSizeUtils
import me.simple.nm.R

/**
 * 统计 Card
 */
abstract class StatisticsCard(val context: Context) {

    /**
     * Null until inflateCard runs; after that it holds the view that createCardView returned.
     */
    var cardView: View? = null

    /**
     * 用于跳转 Vip 页面的 Helper
     */
    private val helper: VipPageLauncher by lazy {
        VipPageLauncher()
    }

    /**
     * create card view
     */
    abstract fun createCardView(parentView: ViewGroup): View

    /**
     * inflate card view
     */
    fun inflateCard(parentView: ViewGroup): View {
        cardView = createCardView(parentView)
        return cardView!!
    }

    /**
     * 可选回调，默认空实现
     */
    open fun onShown() {}

    /**
     * Vip 用户移除 vip 遮罩
     */
    fun removeVipCover(view: View) {
        val vipCover = view.findViewById<ImageView>(com.solnevik.schedule.R.id.vipCover)
        // Acts only for a VIP user whose view still has a cover attached to a parent.
        // onCoverRemoved runs after the removal, so subclasses can react to it.
        if (UserManager.instance.user?.isVip == true && vipCover != null && vipCover.parent != null) {
            val parentView = vipCover.parent as ViewGroup
            parentView.removeView(vipCover)
            onCoverRemoved()
        }
    }

    /**
     * 显示 vip 遮罩
     */
    open fun attachVipCover(view: View) {
        val actionBar = view.findViewById<FrameLayout>(R.id.container)
        val vipCover = view.findViewById<ImageView>(com.solnevik.schedule.R.id.vipCover)
        // Nothing happens for VIP users or when the view already holds a cover, so repeated calls
        // don't stack covers.
        if (UserManager.instance.user?.isVip == true || vipCover != null) {
            return
        }
        // Exposure events are reported only for the monthly study card and the sleep statistic
        // card.
        if (this is MonthStudyCard) { // 月度专注时长统计图曝光
            EventTracker.instance.reportTjQsMcIm()
        }
        else if (this is SleepStatisticCard) { // 睡眠时长统计图曝光
            EventTracker.instance.reportTjZzMcIm()
        }
        // Unless a subclass returns false from shouldClearContainer, the container's existing
        // children are removed, so the cover replaces them rather than lying over them.
        if (shouldClearContainer() && actionBar != null) {
            actionBar.removeAllViews()
        }
        ImageView(context).also {
            it.id = com.solnevik.schedule.R.id.vipCover
            it.scaleType = ImageView.ScaleType.CENTER_CROP
            it.setImageResource(getCoverResId())
            // The click branch depends on the concrete card type, and each branch opens the VIP
            // page with its own source label. SleepStatisticCard2 does this without reporting an
            // event, and a card type not listed here does nothing on click.
            it.setClickDebounced {
                if (this is SubjectPieCard) { // 扇形图vip点击
                    // Navigator type 1 is reported as week, 2 as month and any other value as day.
                    val time = when (this.navigator.type) {
                        1 -> "周"
                        2 -> "月"
                        else -> "日"
                    }
                    EventTracker.instance.reportTjSxMcIm(time)
                    helper.launch(it.context, "statistic", "统计扇形图")
                }
                else if (this is MonthStudyCard) { // 月度专注时长统计图点击
                    EventTracker.instance.reportTjQsMc()
                    helper.launch(it.context, "statistic", "统计趋势图")
                } else if (this is SleepStatisticCard) { // 睡眠时长统计图
                    EventTracker.instance.reportTjZzMc()
                    helper.launch(it.context, "statistic", "统计打卡分布")
                } else if (this is SleepOnsetCard) { // 睡眠起始时间统计
                    EventTracker.instance.reportTjZzMc()
                    helper.launch(it.context, "statistic", "睡觉时间统计月度页面")
                }
                else if (this is SleepGetUpTimeCard) { // 起床时间统计
                    EventTracker.instance.reportTjZzMc()
                    helper.launch(it.context, "statistic", "起床时间统计月度页面")
                }
                else if (this is SleepStatisticCard2) {
                    helper.launch(it.context, "statistic", "睡眠统计月度")
                }
                else if (this is SignStatisticChartCard) {
                    val time = when (this.presenter.type) {
                        1 -> "周"
                        2 -> "月"
                        else -> "日"
                    }
                    EventTracker.instance.reportTjDkMcCk(time)
                    helper.launch(it.context, "statistic", "统计打卡周和月")
                }
            }
            // The cover is full width and 268 dp tall, with side margins from the overridable
            // hooks and a 30 dp bottom margin.
            val lp = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                AutoSizeUtils.dp2px(context, 268f)
            )
            lp.marginStart = getMarginStart()
            lp.marginEnd = getMarginEnd()
            lp.bottomMargin = AutoSizeUtils.dp2px(context, 30f) // 添加底部 margin
            // If the view has no container, the cover is created but never shown.
            actionBar?.addView(it, lp)
        }
    }

    /**
     * 去除vip 遮罩 回调
     */
    open fun onCoverRemoved() {}


    /**
     * @return suffix text
     */
    abstract fun getSuffixText(): String

    /**
     * @return highlighted text
     */
    abstract fun getHighlightText(): String

    /**
     * @return prefix text
     */
    abstract fun getPrefixText(): String

    /**
     * trigger title click callback
     */
    abstract fun onTitleClick()

    open fun getMarginStart():Int{
        return AutoSizeUtils.dp2px(context, 17f)
    }
    open fun getMarginEnd():Int{
        return AutoSizeUtils.dp2px(context, 17f)
    }
    open fun getCoverResId():Int{
        return com.solnevik.schedule.R.drawable.icon_bg_pie_cover
    }
    fun openStatistics(){
        // Set before the context check, so it changes even when the card is not hosted by
        // StatisticsChartActivity and the method returns early.
        AppPrefs.instance.studyFrom = "统计"
        val statisticsChartActivity = context as? StatisticsChartActivity ?: return
        statisticsChartActivity.showLoading()
        // Errors thrown while joining end the loading state and go to the shared API error
        // handling.
        val handler: CoroutineExceptionHandler =
            object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
                CoroutineExceptionHandler {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    statisticsChartActivity.dismissLoading()
                    ApiManager.handleError(exception)
                }
            }
        SceneDataHelper.instance.quickStudy(statisticsChartActivity, handler) {
            statisticsChartActivity.dismissLoading()
            // Success with null data just returns, with the loading already dismissed. Success
            // with data opens the room with number 1, fades it in and closes the statistics
            // screen. Failure shows the server message.
            if (it.isSuccessful) {
                val data = it.data ?: return@quickStudy
                EventLogger.instance.mainTitle = "统计页"
                StudyRoomActivity.startStudy(
                    context,
                    floorId = data.floorId,
                    roomId = data.roomId,
                    number = 1
                )
                statisticsChartActivity.overridePendingTransition(com.solnevik.schedule.R.anim.fade_scale_anim_in, 0)
                statisticsChartActivity.finish()
            } else {
                ToastHelper.instance.showLongToast(it.msg)
            }
        }
    }
    /**
     * reload chart data
     */
    abstract fun reloadChart(chartView: View)

    /**
     * update chart data
     */
    abstract fun updateChart(chartView: View)

    /**
     * render chart UI
     */
    abstract fun renderChart(chartView: View)

    /**
     * 添加 VIP 遮罩前是否清空容器
     */
    open fun shouldClearContainer(): Boolean = true

    /**
     * create title view
     */
    open fun createTitleView(): View {
        // Top padding is 38 dp and bottom padding 96 dp, both measured with the application
        // context.
        val tv = TextView(context).apply {
            setPadding(0, AutoSizeUtils.dp2px(App.app, 38f), 0, AutoSizeUtils.dp2px(App.app, 96f))
        }
        // Prefix and suffix are grey; the highlighted middle part is 18 dp, bold, underlined,
        // coloured and clickable, calling onTitleClick.
        SpanUtils.with(tv)
            .append(getPrefixText()).setForegroundColor(Color.parseColor("#9EA5C2"))
            .append(getHighlightText()).setFontSize(18, true).setBold().setForegroundColor(Color.parseColor("#6275CE"))
            .setUnderline().setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onTitleClick()
                }
            })
            .append(getSuffixText()).setForegroundColor(Color.parseColor("#9EA5C2"))
            .create()
        return tv
    }
}
