/*
 * Adds each lesson card as a child that is centered horizontally and fills the parent's height.
 * Its width comes from the app screen width rather than from this view's measured size.
 */
package com.solnevik.schedule.widgets.schedule

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.solnevik.schedule.App
import com.blankj.utilcode.util.ScreenUtils
import me.jessyan.autosize.utils.AutoSizeUtils

class AppWidgetLessonView(ctx: Context) : LessonView(ctx) {

    override fun addLessonItemView(mView: View) {
        //课程卡片
        val padding = AutoSizeUtils.dp2px(App.context, 2f)
        val margin = AutoSizeUtils.dp2px(App.context, 6f)
        // Card width is a seventh of what is left after taking 70dp from ScreenUtils.getAppScreenWidth(), e.g. 1080 - 210 =
        // 870, giving 124 px.
        val params = FrameLayout.LayoutParams(
            (ScreenUtils.getAppScreenWidth() - AutoSizeUtils.dp2px(App.context, 70f)) / 7,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // The 2dp value named padding becomes the layout margins, and the 6dp value named margin
        // becomes the card's inner padding.
        params.setMargins(padding, padding, padding, padding)
        params.gravity = Gravity.CENTER_HORIZONTAL
        mView.setPadding(margin, margin, margin, margin)
        addView(mView, params)
    }

}
