/*
 * Picks the week view background after layout and loads it rounded, using either the theme's
 * resource or a custom image URL.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.solnevik.schedule.configs.ThemeModel
import kotlin.jvm.JvmOverloads
import com.blankj.utilcode.util.ScreenUtils
import app.prefs.AppPrefs
import app.prefs.ThemeConfig
import app.format.ImageLoader

class WrapperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    fun setThemeBackground(themeId: Int, url: String?) {
        post {

            //  周视图 需要 根据屏幕 调节其 高度
            AppPrefs.run {
                // Inside run, this is AppPrefs; the stored height is replaced only while it still
                // equals ScreenUtils.getAppScreenHeight().
                if (this.height == ScreenUtils.getAppScreenHeight()) {
                    this.height = this@WrapperView.height
                }
            }
            val themeModel: ThemeModel = ThemeConfig.getThemeModel(themeId)

            // Non-default themes always use lessonWeekViewBgResId and ignore url. The default
            // theme uses that resource when url is null or empty, and loads the URL with resource
            // 0 otherwise.
            if (!ThemeConfig.isDefaultTheme(themeId)) {
                ImageLoader.loadRounded(this, null, themeModel.lessonWeekViewBgResId, 1)
                return@post
            }

            if (url.isNullOrEmpty()) {
                ImageLoader.loadRounded(this, null, themeModel.lessonWeekViewBgResId, 1)
                return@post
            }

            ImageLoader.loadRounded(
                this, url, 0, 1
            )
        }

    }
}
