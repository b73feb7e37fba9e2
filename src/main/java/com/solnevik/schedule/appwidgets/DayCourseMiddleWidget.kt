/*
 * Supplies a base widget provider with the pieces of this medium schedule widget: click and
 * service intents, component name, type label, theme id, and RemoteViews variants on two layouts.
 * Most variants decode a drawable, centre-crop it through Glide's bitmap pool to a dp-converted
 * size, round it onto cover_image, then tint the arrow, week background and text.
 * createScaleViewLarge takes its image and colours from the theme registered for the given id.
 * isCacheEnabled compares the current theme id with the one last saved in AppPrefs.
 * ACTION_MIDDLE_CLICK opens SplashActivity or MainActivity depending on login and profile state.
 */
package com.solnevik.schedule.appwidgets

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.widget.RemoteViews
import app.prefs.AppPrefs
import app.prefs.WidgetThemeRegistry
import app.push.UserManager
import com.bumptech.glide.Glide
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.activities.SplashActivity
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 日程周程中小组件
 */
class DayCourseMiddleWidget : BaseAppWidgetProvider() {

    /**
     * White-text variant of createViews. It uses the same alpha layout with the theme-2
     * cover, white date, week and arrow, and a light week background.
     */
    override fun createEmptyViews(ctx: Context): RemoteViews {
        val item = RemoteViews(ctx.packageName, R.layout.layout_widget_middle_alpha)
        item.setInt(R.id.date_tv, "setTextColor", Color.WHITE)
        item.setInt(R.id.weeks_tv, "setTextColor", Color.WHITE)
        item.setInt(R.id.arrow, "setColorFilter", Color.WHITE)
        item.setInt(R.id.week_bg, "setColorFilter", Color.parseColor("#B7CAFF"))

        val bmp = BitmapFactory.decodeResource(ctx.resources, R.drawable.icon_theme_2_little)
        // The cover is sized to 250x110 dp, the same default that createScaleViewLarge uses
        // when no size is given.
        item.setImageViewBitmap(R.id.cover_image, roundBitmap(
                TransformationUtils.centerCrop(Glide.get(ctx).bitmapPool, bmp, AutoSizeUtils.dp2px(ctx, 250f), AutoSizeUtils.dp2px(ctx, 110f))))

        return item
    }

    /**
     * An explicit intent aimed at this provider; no action or extras are set here.
     */
    override fun getClickIntent(ctx: Context): Intent {
        return Intent(ctx, DayCourseMiddleWidget::class.java)
    }

    override fun getComponentName(ctx: Context): ComponentName {
        return ComponentName(ctx, DayCourseMiddleWidget::class.java)
    }

    override fun createViews(ctx: Context): RemoteViews {
        val item = RemoteViews(ctx.packageName, R.layout.layout_widget_middle_alpha)

        // The default look uses the theme-1 cover cropped to a fixed 250x110 dp, with dark arrow
        // and text.
        val bmp = BitmapFactory.decodeResource(ctx.resources, R.drawable.icon_theme_1_little)
        item.setImageViewBitmap(R.id.cover_image, roundBitmap(
                TransformationUtils.centerCrop(Glide.get(ctx).bitmapPool, bmp, AutoSizeUtils.dp2px(ctx, 250f), AutoSizeUtils.dp2px(ctx, 110f))))
        item.setInt(R.id.arrow, "setColorFilter", Color.parseColor("#32323E"))
        item.setInt(R.id.week_bg, "setColorFilter", Color.parseColor("#FFBD4C"))
        setDarkTextColors(item)

        return item
    }

    override fun getServiceIntent(ctx: Context): Intent {
        return Intent(ctx, TodayScheduleServiceMiddle::class.java)
    }

    /**
     * Uses the plain layout_widget_middle rather than the alpha layout. It sets no cover bitmap
     * and no week background tint, only dark text and a dark arrow.
     */
    override fun createScaledViewSmall(packageName: String): RemoteViews {
        val item = RemoteViews(packageName, R.layout.layout_widget_middle)
        setDarkTextColors(item)
        item.setInt(R.id.arrow, "setColorFilter", Color.parseColor("#32323E"))
        return item
    }

    override fun getWidgetType(): String {
        return "中"
    }

    /**
     * The expression body reads the user's widget theme on every call, so isCacheEnabled always
     * compares against the current value.
     */
    override fun getThemeId() = UserManager.instance.widgetTheme.middleWidgetTheme

    /**
     * Width and height are in dp, and each axis falls back on its own: (0, 140) crops the
     * background to 250x140 dp before conversion to pixels. Every colour value from the theme must
     * be a string that Color.parseColor accepts.
     */
    override fun createScaleViewLarge(ctx: Context, themeId: String, widgetWidth: Int, widgetHeight: Int): RemoteViews {
        val theme = WidgetThemeRegistry.getmiddleWidgetTheme(themeId)
        val item = RemoteViews(ctx.packageName, R.layout.layout_widget_middle_alpha)

        val bmp = BitmapFactory.decodeResource(ctx.resources, theme.getWidgetBgValue())
        // 未给出尺寸时使用默认的 250x110dp
        val bgWidth = if (widgetWidth == 0) AutoSizeUtils.dp2px(ctx, 250f) else AutoSizeUtils.dp2px(ctx, widgetWidth.toFloat())
        val bgHeight = if (widgetHeight == 0) AutoSizeUtils.dp2px(ctx, 110f) else AutoSizeUtils.dp2px(ctx, widgetHeight.toFloat())
        item.setImageViewBitmap(R.id.cover_image, roundBitmap(
                TransformationUtils.centerCrop(Glide.get(ctx).bitmapPool, bmp, bgWidth, bgHeight)))
        item.setInt(R.id.arrow, "setColorFilter", Color.parseColor(theme.getArrowColorValue()))
        item.setInt(R.id.week_bg, "setColorFilter", Color.parseColor(theme.getWeekBgColorValue()))
        item.setInt(R.id.date_tv, "setTextColor", Color.parseColor(theme.getDateTextColorValue()))
        item.setInt(R.id.weeks_tv, "setTextColor", Color.parseColor(theme.getWeekTextColorValue()))

        return item
    }

    /**
     * 设置深色文字颜色
     */
    private fun setDarkTextColors(rv: RemoteViews) {
        // 日期文字：深色
        rv.setInt(R.id.date_tv, "setTextColor", Color.parseColor("#32323E"))
        // 周几文字：深色
        rv.setInt(R.id.weeks_tv, "setTextColor", Color.parseColor("#32323E"))
    }

    /**
     * Returns true only when the saved theme equals the current one. On a mismatch it saves the
     * current id and returns false, so an unchanged theme reads true from the next call on. The
     * call therefore has a side effect, and the theme id must parse as an Int or toInt throws.
     */
    override fun isCacheEnabled(): Boolean {
        var prefs = AppPrefs.instance
        val result = prefs.widgetMiddleTheme == getThemeId().toInt()
        if (!result){
            prefs.widgetMiddleTheme = getThemeId().toInt()
        }
        return result
    }

    /**
     * super.onReceive runs first for every action, ACTION_UPDATE included; only
     * ACTION_MIDDLE_CLICK gets extra handling here.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        if (intent == null) return
        when (intent.action) {
            ACTION_MIDDLE_CLICK -> {
                context?.let { ctx ->
                    val i = Intent()
                    if (UserManager.instance.isLoggedOut) {
                        // 直接进去，那么肯定是未登录状态，跳转引导登录页面
                        i.setClass(ctx, SplashActivity::class.java)
                        startActivity(i, ctx)
                    } else {
                        val currentUserInfo = UserManager.instance.getUser()
                        // A null user is treated like incomplete basic info. The early return
                        // keeps MainActivity from opening as well.
                        if (currentUserInfo == null || !currentUserInfo.isBasicInfo) {
                            //判断是否完成基础信息补全，如果未完成，则跳转到对应页面
                            goWhere(ctx, intent)
                            return
                        }
                        i.setClass(ctx, MainActivity::class.java)
                        startActivity(i, ctx)
                    }
                }
            }
            else -> {}
        }
    }

    companion object {
        const val ACTION_UPDATE = "update_widget_day"

        const val ACTION_MIDDLE_CLICK = "com.solnevik.schedule.appwidget.middle.click"

        /**
         * Broadcasts ACTION_UPDATE to this provider with no widget ids attached.
         */
        fun update() {
            App.app.sendBroadcast(Intent(App.app, DayCourseMiddleWidget::class.java).apply { action = ACTION_UPDATE })
        }
    }
}
