/*
 * Shows previews of the middle and little home-screen widgets in their saved themes, opens a theme
 * picker for the middle, little or week widget, and asks the launcher to pin the one-key study
 * widget. The two theme fields start from UserManager.widgetTheme in initView and are handed to
 * SettingWidgetActivity each time a picker opens. The picker's callback goes through
 * showWidgetPreview, which stores the chosen theme and rebuilds that preview. Type codes are 1 for
 * middle, 2 for little and 3 for week.
 */
package com.solnevik.schedule.activities

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.solnevik.schedule.R
import com.solnevik.schedule.appwidgets.OneKeyStudyWidget
import com.solnevik.schedule.databinding.ActivityWidgetListBinding
import app.prefs.AppPrefs
import app.push.EventLogger
import app.push.EventTracker
import app.push.StatusBarUtil
import app.push.UserManager
import app.push.WidgetUpdater
import app.push.WidgetViewFactory
import me.simple.nm.NiceActivity
import app.format.dpToPxInt
import t.ext.hideView
import t.ext.setClickDebounced

class WidgetListActivity : NiceActivity<ActivityWidgetListBinding>() {

    /**
     * Current theme ids for the two previews; initView replaces these defaults before any preview
     * is built.
     */
    private var littleWidgetTheme: String = "5"
    private var middleWidgetTheme: String = "3"
    override fun initView() {
        EventLogger.logUiLaunch("我的-小组件")
        // A null user counts as non-VIP too, because the check is "!= true".
        if (UserManager.user?.isVip != true) {
            binding.vipFlag.hideView()
        }
        EventTracker.reportMywidgetIm()
        // This must run before the two showWidgetPreview calls below, since they render the fields
        // set here.
        UserManager.widgetTheme.also {
            littleWidgetTheme = it.littleWidgetTheme
            middleWidgetTheme = it.middleWidgetTheme
        }
        StatusBarUtil.setStatusBarTransparent(this)
        showWidgetPreview(1, middleWidgetTheme)
        showWidgetPreview(2, littleWidgetTheme)
        binding.toolbar.setToolbarTitle("小组件")

        binding.oneSelfTv.apply {
            SpanUtils.with(this)
                .append("一键自习快捷组件\n")
                .setFontSize(18, true)
                .setForegroundColor(Color.parseColor("#333333"))
                .create()
        }
        // setCompoundDrawables uses the drawable's own bounds, so without setBounds the icon would
        // have zero size; if the drawable is null, the label is still set and no icon is shown.
        ContextCompat.getDrawable(this, R.drawable.icon_question)?.apply {
            setBounds(0,0,this.minimumWidth,this.minimumHeight)
        }.also {
            binding.toolbar.getRightOption().text = "常见问题"
            binding.toolbar.getRightOption().compoundDrawablePadding = 2.dpToPxInt()
            binding.toolbar.getRightOption().setCompoundDrawables(null,null,it,null)
        }
    }

    override fun initData() {

    }

    override fun initListener() {
        binding.toolbar.setRightClick {
            EventTracker.reportMyHowset()
            WebActivity.start(this, AppPrefs.classScheduleH5Url, "常见问题")
        }
        binding.toolbar.setBackClick {
            finish()
        }
        // The preview image and its row both open the same picker and send the same event.
        binding.littleWidgetIv.setClickDebounced {
            EventTracker.reportMySmallWidget()
            openThemePicker(2)
        }
        binding.littleWidgetLl.setClickDebounced {
            EventTracker.reportMySmallWidget()
            openThemePicker(2)
        }
        binding.middleWidgetIv.setClickDebounced {
            EventTracker.reportMyMiddWidgetCk()
            openThemePicker(1)
        }
        binding.middleWidgetLl.setClickDebounced {
            EventTracker.reportMyMiddWidgetCk()
            openThemePicker(1)
        }
        // The week picker sends no event, and its result changes nothing here because
        // showWidgetPreview handles only types 1 and 2.
        binding.weekWidgetLl.setClickDebounced {
            openThemePicker(3)
        }
        binding.weekWidgetIv.setClickDebounced {
            openThemePicker(3)
        }
        binding.oneKeyWidget.setClickDebounced {
            // Asks the launcher to pin OneKeyStudyWidget.
            WidgetUpdater.requestPinWidget(
                this,
                ComponentName(this, OneKeyStudyWidget::class.java)
            )
        }
    }

    /**
     * Passes both current themes so the picker opens on the saved state; the picked theme string
     * comes back through the lambda.
     */
    private fun openThemePicker(type: Int) {
        SettingWidgetActivity.start(
            this,
            littleWidgetTheme,
            middleWidgetTheme,
            "0",
            type
        ) {
            showWidgetPreview(type, it)
        }
    }

    // type 1 previews the middle widget, type 2 the little one
    private fun showWidgetPreview(type: Int, theme: String) {
        // The field is updated first so the next picker gets the new theme, and the container is
        // cleared before adding so it holds a single preview.
        if (type == 1) {
            middleWidgetTheme = theme
            val childAt = WidgetViewFactory.createMiddleWidget(this, layoutInflater, theme)
            binding.middleWidgetIv.removeAllViews()
            binding.middleWidgetIv.addView(childAt)
        } else if (type == 2) {
            littleWidgetTheme = theme
            val childAt = WidgetViewFactory.createLittleWidget(this, layoutInflater, theme)
            binding.littleWidgetIv.removeAllViews()
            binding.littleWidgetIv.addView(childAt)
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, WidgetListActivity::class.java))
        }
    }
}
