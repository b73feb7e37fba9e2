/*
 * Before AutoSize adapts each target, refreshes the global screen width and height from the
 * activity. It then picks a design size by orientation, 896x414 dp in landscape or 414x896 dp
 * otherwise. Nothing is done after adapting.
 */
package com.solnevik.schedule

import android.app.Activity
import android.content.res.Configuration
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.onAdaptListener
import me.jessyan.autosize.utils.ScreenUtils

/**
 * 屏幕适配配置
 */
internal class AutoSizeAdaptListener : onAdaptListener {
    override fun onAdaptBefore(target: Any?, activity: Activity?) {
        // With no activity, the previous global screen and design sizes stay as they were.
        if (activity == null) return
        // 根据当前屏幕方向动态设置设计稿宽高
        AutoSizeConfig.getInstance()
            .setScreenWidth(ScreenUtils.getScreenSize(activity)[0])
        AutoSizeConfig.getInstance()
            .setScreenHeight(ScreenUtils.getScreenSize(activity)[1])
        val isLandscape =
            activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (isLandscape) {
            AutoSizeConfig.getInstance().setDesignWidthInDp(896).setDesignHeightInDp(414)
        } else {
            AutoSizeConfig.getInstance().setDesignWidthInDp(414).setDesignHeightInDp(896)
        }
    }

    override fun onAdaptAfter(target: Any?, activity: Activity?) {}
}
