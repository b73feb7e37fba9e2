/*
 * Shows a small activity-board button whose visibility and pulsing tip follow a shared
 * CommonConfig. An instance with a pos attribute registers with BoardActivityHelper under that
 * position while it is attached. It receives config through notifyConfig or, on attach, from the
 * helper's cached config. Clicking stores today's date stamp in AppPrefs.timeFlag, which keeps the
 * pulse off until the date changes, and then opens the activities dialog.
 */
package com.solnevik.schedule.widgets.board

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.dialog.ActivitiesDialog
import app.format.DimenUtils
import app.prefs.AppPrefs
import app.push.BoardActivityHelper
import app.push.ConfigListener
import app.push.DateUtils
import app.push.EventLogger
import app.push.EventTracker
import app.push.PulseAnimator
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.config.CommonConfig
import com.solnevik.schedule.databinding.LayoutBoardActivityBinding
import java.util.Date
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView

class BoardActivityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), ConfigListener {
    private var binding: LayoutBoardActivityBinding? = null
    /**
     * Position read from the styleable. A value of -1 means the attribute was absent, and the view
     * then never registers with the helper.
     */
    private var pos = -1

    private val mNewTipsAnimHelper: PulseAnimator by lazy { PulseAnimator() }
    /**
     * The dialog is created on the first click and reused afterwards, so later clicks show the
     * activities fetched at that first click.
     */
    private var activitiesDialog: ActivitiesDialog? = null

    init {
        binding = LayoutBoardActivityBinding.inflate(LayoutInflater.from(context), this)
        val ta = context.obtainStyledAttributes(attrs, R.styleable.BoardActivityView)
        pos = ta.getInteger(0, -1)
        if (pos != -1) {
            BoardActivityHelper.register(pos, this)
        }
        ta.recycle()

        binding?.run {
            setClickDebounced {
                // The stamp is the month-day string plus "click". showPop builds the same string,
                // so the pulse stays off for the rest of that day.
                val currentData = DateUtils.monthDayFormat().format(Date()) + "click"
                AppPrefs.timeFlag = currentData
                newTipsImage.showView()
                mNewTipsAnimHelper.stopPulse()
                EventTracker.reportFirstGgl()
                if (activitiesDialog != null) {
                    activitiesDialog?.show()
                } else {
                    val data = BoardActivityHelper.getActivities()
                    EventLogger.logUiLaunch("公告栏", "看板")
                    activitiesDialog = ActivitiesDialog(context, data, "首页")
                    activitiesDialog?.show()
                }
            }
        }
    }

    /**
     * A switchActivity of null or false hides the whole view. When it is true, the tip image is
     * always shown. It pulses unless timeFlag equals today's stamp; for example, a click yesterday
     * leaves yesterday's stamp, so the pulse restarts today.
     */
    private fun showPop(commonConfig: CommonConfig) {
        mNewTipsAnimHelper.stopPulse()
        binding?.run {
            if (commonConfig.switchActivity == true) {
                this@BoardActivityView.showView()

                val currentData = DateUtils.monthDayFormat().format(Date()) + "click"
                if (AppPrefs.timeFlag.isEmpty()) {
                    newTipsImage.showView()
                    mNewTipsAnimHelper.startPulse(view = newTipsImage)
                } else {
                    if (currentData != AppPrefs.timeFlag) {
                        newTipsImage.showView()
                        mNewTipsAnimHelper.startPulse(view = newTipsImage)
                    } else {
                        newTipsImage.showView()
                        mNewTipsAnimHelper.stopPulse()
                    }
                }
            } else {
                this@BoardActivityView.hideView()
            }
        }
    }

    override fun notifyConfig(config: CommonConfig) {
        showPop(config)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registers again because onDetachedFromWindow unregisters, so a view that is detached and
        // reattached is notified again.
        if (pos != -1) {
            BoardActivityHelper.register(pos, this)
        }
        // Applies the cached config so that a view attached after the config arrived still shows
        // the correct state.
        if (BoardActivityHelper.getConfig() != null) {
            showPop(BoardActivityHelper.getConfig()!!)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mNewTipsAnimHelper.stopPulse()
        if (pos != -1) {
            BoardActivityHelper.unregister(pos)
        }
    }

    /**
     * super measures the children with the incoming specs, and then the view's own size is forced
     * to 60dp by 56dp regardless of the parent's constraints.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(DimenUtils.dp(60), DimenUtils.dp(56))
    }
}
