/*
 * Shows a two-step highlight guide on the home screen as full-size overlays added to this frame.
 * showGuide highlights the first button; tapping it swaps in a second step that highlights the
 * other two. Tapping that step removes it, records in AppPrefs that the guide should not show
 * again, and calls dismissGuide. isShow stays true across both steps until that final tap.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import app.prefs.AppPrefs
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.common.HighLightBean
import t.ext.setClickDebounced

class HomeGuideView(val ctx: Context, attributeSet: AttributeSet) :
    FrameLayout(ctx, attributeSet) {

    var dismissGuide: (() -> Unit)? = null

    private var currentGuideView: HomeGuideLayout? = null

    private var isShow = false

    private fun showLast(btn: View, coloringBtn: View) {

        isShow = true

        val highLightBean = HighLightBean.Builder()
            .setAnchorView(btn)
            .setLayout(R.layout.guide_go_note)
            .setHighLightViews(mutableListOf(btn, coloringBtn))
            .setPaddingLeftAndRight(20)
            .setPaddingTopAndBottom(20)
            .build()

        currentGuideView = HomeGuideLayout(ctx, highLightBean, 0)

        currentGuideView?.setClickDebounced {
            removeView(currentGuideView)
            isShow = false
            AppPrefs.homeGuideSp.put("canShowHomeGuide", false)
            dismissGuide?.invoke()
        }

        addView(
            currentGuideView,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
            )
        )
    }

    fun needResetHighLightViewPosition(): Boolean {

        // Returns true only while a step is shown and its highlight rectangle has an edge at or
        // below 0, e.g. left 0 when the target had not been laid out yet; a missing location gives
        // false.
        if (!isShow) return false

        val needReset =
            (currentGuideView?.highlightViewLocation?.run { left <= 0f || top <= 0f || right <= 0f || bottom <= 0f })
        return needReset == true
    }

    fun showGuide(btn: View, btn1: View, btn2: View) {

        // A repeat call replaces the current overlay instead of stacking a second one on top.
        if (isShow) {
            removeView(currentGuideView)
        }

        isShow = true

        val highLightBean = HighLightBean.Builder()
            .setAnchorView(btn)
            .setLayout(R.layout.guide_start_note)
            .setHighLightViews(mutableListOf(btn))
            .setPaddingLeftAndRight(20)
            .setPaddingTopAndBottom(20)
            .build()

        currentGuideView = HomeGuideLayout(ctx, highLightBean, 0)

        currentGuideView?.setClickDebounced {
            val nsView = parent as? NestedScrollView
            removeView(currentGuideView)
            // Resets the enclosing NestedScrollView to its top before the second step is built; if
            // the parent is not one, nothing scrolls.
            nsView?.scrollY = 0
            showLast(btn1, btn2)
        }

        (parent as? NestedScrollView)?.scrollY = 0

        addView(
            currentGuideView,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
            )
        )
    }
}
