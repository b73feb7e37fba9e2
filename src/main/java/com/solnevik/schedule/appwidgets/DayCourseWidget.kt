/*
 * Builds the RemoteViews for the small day-schedule widget and plugs them into
 * BaseAppWidgetProvider by overriding its hooks: the component, click and service intents, the
 * plain, empty, small and sized view builders, the theme id and a cache check. Each themed builder
 * decodes a drawable background, center-crops it through Glide's bitmap pool, passes it through
 * roundBitmap, then sets the week badge and the date and week text colors. update() broadcasts
 * UPDATE_ACTION to this provider. onReceive lets the base class handle each broadcast first, then
 * sends CLICK_ACTION to a screen that depends on login state.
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
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.activities.SplashActivity
import me.jessyan.autosize.utils.AutoSizeUtils
import app.format.dpToPxInt

//小组件
class DayCourseWidget : BaseAppWidgetProvider() {
    /**
     * update() takes its context from App.app, so callers need no context of their own, and the
     * explicit class in the intent sends the broadcast to this provider only.
     */
    public companion object DayCourseWidgetCompanion {
        const val UPDATE_ACTION = "update_widget_day_little"
        const val CLICK_ACTION = "com.solnevik.schedule.appwidget.little.click"
        fun update() {
            val updateIntent = Intent(App.app, DayCourseWidget::class.java)
            updateIntent.action = UPDATE_ACTION
            App.app.sendBroadcast(updateIntent)
        }
    }

    /**
     * Sets one fixed dark color on the date and week labels; createViews and createScaledViewSmall
     * both use it so their text matches.
     */
    private fun applyDarkTextColors(remoteViews: RemoteViews) {
        val textColorDark = Color.parseColor("#32323E")
        remoteViews.setInt(R.id.date_tv, "setTextColor", textColorDark)
        remoteViews.setInt(R.id.weeks_tv, "setTextColor", textColorDark)
    }

    override fun getComponentName(ctx: Context): ComponentName {
        return ComponentName(ctx, DayCourseWidget::class.java)
    }

    override fun getClickIntent(ctx: Context): Intent {
        return Intent(ctx, DayCourseWidget::class.java)
    }

    override fun getServiceIntent(ctx: Context): Intent {
        return Intent(ctx, TodayScheduleService::class.java)
    }

    /**
     * Fixed default look that ignores the user's chosen theme: the theme-1 background cropped to a
     * 110 dp square, a yellow week badge and dark text.
     */
    override fun createViews(ctx: Context): RemoteViews {
        val remoteViews = RemoteViews(ctx.packageName, R.layout.layout_widget_schedule_little_alpha)
        val widgetBg = BitmapFactory.decodeResource(ctx.resources, R.drawable.icon_theme_1_middle)
        val bitmap = TransformationUtils.centerCrop(
            Glide.get(ctx).bitmapPool,
            widgetBg,
            AutoSizeUtils.dp2px(ctx, 110f),
            AutoSizeUtils.dp2px(ctx, 110f)
        )
        remoteViews.setImageViewBitmap(R.id.cover_image, roundBitmap(bitmap))
        remoteViews.setInt(R.id.weeks_tv, "setBackgroundResource", R.drawable.bg_yellow_theme)
        applyDarkTextColors(remoteViews)
        return remoteViews
    }

    /**
     * Unlike the other builders, this one gets only a package name and sets no background image,
     * only the dark label colors on the non-alpha layout.
     */
    override fun createScaledViewSmall(packageName: String): RemoteViews {
        val remoteViews = RemoteViews(packageName, R.layout.layout_widget_schedule_little)
        applyDarkTextColors(remoteViews)
        return remoteViews
    }

    override fun getThemeId(): String {
        return UserManager.instance.widgetTheme.littleWidgetTheme
    }

    /**
     * Returns true only when the stored small-widget theme already equals the current theme id; on
     * a mismatch it first stores the new id and then returns false, so a later call with the same
     * theme returns true. Example: stored 1 and theme "3" give false and store 3, and the next
     * call gives true. The theme id must parse as an Int, or toInt throws NumberFormatException.
     */
    override fun isCacheEnabled(): Boolean {
        val prefs = AppPrefs.instance
        val same = prefs.widgetLittleTheme == getThemeId().toInt()
        if (!same) {
            prefs.widgetLittleTheme = (getThemeId().toInt())
        }
        return same
    }

    override fun getWidgetType(): String {
        return "小"
    }

    /**
     * Fallback look on the same alpha layout as createViews: the theme-2 background, the plain
     * week badge and white labels.
     */
    override fun createEmptyViews(ctx: Context): RemoteViews {
        val remoteViews = RemoteViews(ctx.packageName, R.layout.layout_widget_schedule_little_alpha)
        val color = Color.WHITE
        remoteViews.setInt(R.id.date_tv, "setTextColor", color)
        remoteViews.setInt(R.id.weeks_tv, "setTextColor", color)
        val widgetBg = BitmapFactory.decodeResource(ctx.resources, R.drawable.icon_theme_2_middle)
        val bitmap = TransformationUtils.centerCrop(
            Glide.get(ctx).bitmapPool,
            widgetBg,
            AutoSizeUtils.dp2px(ctx, 110f),
            AutoSizeUtils.dp2px(ctx, 110f)
        )
        remoteViews.setInt(R.id.weeks_tv, "setBackgroundResource", R.drawable.bg_weeks_background)
        remoteViews.setImageViewBitmap(R.id.cover_image, roundBitmap(bitmap))
        return remoteViews
    }

    override fun createScaleViewLarge(
        ctx: Context,
        themeId: String,
        width: Int,
        height: Int
    ): RemoteViews {
        // The theme supplies the background drawable, the week badge drawable and both text
        // colors; Color.parseColor throws IllegalArgumentException if a theme color string cannot
        // be parsed.
        val littleWidgetTheme =
            WidgetThemeRegistry.getLittleWidgetTheme(themeId)
        val remoteViews = RemoteViews(ctx.packageName, R.layout.layout_widget_schedule_little_alpha)
        val widgetBg =
            BitmapFactory.decodeResource(ctx.resources, littleWidgetTheme.getWidgetBgValue())
        // Sizes arrive in dp and 0 means 110 dp. Example: width 0 becomes dp2px(110) and width 200
        // becomes dp2px(200); the height follows the same rule.
        val finalWidth = if (width == 0) {
            AutoSizeUtils.dp2px(ctx, 110f)
        } else {
            AutoSizeUtils.dp2px(ctx, width.toFloat())
        }
        val finalHeight = if (height == 0) {
            AutoSizeUtils.dp2px(ctx, 110f)
        } else {
            AutoSizeUtils.dp2px(ctx, height.toFloat())
        }
        // A second guard for pixel results that are not positive, such as those from a negative
        // size; these fall back to 110 dp through dpToPxInt before the crop.
        val targetW = if (finalWidth > 0) finalWidth else dpToPxInt(110)
        val targetH = if (finalHeight > 0) finalHeight else dpToPxInt(110)
        val bitmap = TransformationUtils.centerCrop(Glide.get(ctx).bitmapPool, widgetBg, targetW, targetH)
        remoteViews.setImageViewBitmap(R.id.cover_image, roundBitmap(bitmap))
        remoteViews.setInt(R.id.weeks_tv, "setBackgroundResource", littleWidgetTheme.getWeeksTvBgValue())
        remoteViews.setInt(
            R.id.date_tv,
            "setTextColor",
            Color.parseColor(littleWidgetTheme.getDateTextColorValue())
        )
        remoteViews.setInt(
            R.id.weeks_tv,
            "setTextColor",
            Color.parseColor(littleWidgetTheme.getWeekTextColorValue())
        )
        return remoteViews
    }

    @Override
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // Only CLICK_ACTION is handled here; any other action, UPDATE_ACTION included, gets
        // nothing beyond the super.onReceive call above, and a null context skips the click.
        intent?.action?.let { action ->
            when (action) {
                CLICK_ACTION -> {
                    if (context != null) {
                        val clickIntent = Intent()
                        // Logged out goes to the splash screen. Logged in with basic info goes to
                        // the main screen. Anything else, including a null user, goes to
                        // goWhere with the original intent.
                        if (UserManager.instance.isLoggedOut) {
                            clickIntent.setClass(context, SplashActivity::class.java)
                            startActivity(clickIntent, context)
                        } else {
                            val user = UserManager.instance.user
                            if (user?.isBasicInfo == true) {
                                clickIntent.setClass(context, MainActivity::class.java)
                                startActivity(clickIntent, context)
                            } else {
                                // goWhere receives the incoming broadcast intent, not clickIntent,
                                // which is still empty at this point.
                                goWhere(context, intent)
                            }
                        }
                    }
                }
            }
        }
    }
}
