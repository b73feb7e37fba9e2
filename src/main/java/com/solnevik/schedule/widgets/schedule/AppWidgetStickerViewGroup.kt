/*
 * Sticker container whose constructor sets the theme and transparency, loads the lessons and then
 * paints a background. For that background, the theme's lesson-week bitmap is decoded and then
 * center-cropped through Glide's bitmap pool. The crop size is the widget width less 44dp by the
 * given height.
 */
package com.solnevik.schedule.widgets.schedule

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import app.prefs.AppPrefs
import app.prefs.ThemeConfig
import app.widget.countdown.WidgetClickHandler
import com.bumptech.glide.Glide
import com.solnevik.schedule.App
import com.solnevik.schedule.beans.resp.ScheduleData
import com.solnevik.schedule.widgets.StickerViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 贴纸容器
 */
class AppWidgetStickerViewGroup(
    val ctx: Context,
    themeId: Int,
    transparency: Int?,
    lessonList: List<ScheduleData.DetailsData>,
    height: Int
) : StickerViewGroup(ctx) {

    init {
        setThemeId(themeId, transparency)
        setData(lessonList)
        val goalDir = ""
        setThemeBackground(themeId, goalDir, height)
    }

    //通过选择背景
    private fun setThemeBackground(themeId: Int, url: String, height: Int) {
        // Stored height is overwritten only while it still equals ScreenUtils.getAppScreenHeight().
        if (AppPrefs.height == ScreenUtils.getAppScreenHeight()) {
            AppPrefs.height = height
        }
        val themeModel = ThemeConfig.getThemeModel(themeId)
        val bitmap = BitmapFactory.decodeResource(ctx.resources, themeModel.lessonWeekViewBgResId)
        // Returns without setting a background when the resource can't be decoded, which leaves
        // whatever background the view already has.
        if (bitmap == null || bitmap.width <= 0 || bitmap.height <= 0) return
        val pool = Glide.get(ctx).bitmapPool
        // Example: a widgetWidth of 1000 px at density 3 gives an 868 px wide crop. centerCrop
        // scales the bitmap to cover that size and trims the overflow.
        val bit =
            TransformationUtils.centerCrop(
                pool,
                bitmap,
                WidgetClickHandler.widgetWidth - AutoSizeUtils.dp2px(App.context, 44f),
                height
            )
        background = BitmapDrawable(ctx.resources, bit)
    }

}
