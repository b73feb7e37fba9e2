/*
 * Shows a topic's name and, when the topic has a nonzero tag and the name leaves enough room,
 * draws a hot or new badge just after the text. Assigning topic sets the text and uses post to
 * defer a fit check until the view has a measured width. It also installs a click handler that
 * logs analytics and opens the topic detail screen. onDraw paints the badge only while that fit
 * check has passed.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.push.EventLogger
import app.push.EventTracker
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.TopicDetailActivity
import com.solnevik.schedule.beans.resp.feeds.TopicsResp
import me.jessyan.autosize.utils.AutoSizeUtils
import t.ext.setClickDebounced

class TopicTextView : AppCompatTextView {
    constructor(context: Context) : super(context) {
        setIncludeFontPadding(false)
        gravity = Gravity.CENTER_VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setIncludeFontPadding(false)
        gravity = Gravity.CENTER_VERTICAL
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        setIncludeFontPadding(false)
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * Set only by the deferred fit check in the topic setter, so it stays false until that check
     * runs.
     */
    private var needSuffix = false
    /**
     * The spare width in px, 16dp, that the name must leave free before a badge is drawn.
     */
    private val distance: Int by lazy {
        AutoSizeUtils.dp2px(App.getInstance(), 16f)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (needSuffix && topic?.tag != 0 && canvas != null) {
            val paint = getPaint()
            // The badge's x position is the text width plus 3dp, measured from the view's left
            // edge.
            val offset = paint.measureText(topic?.name).toInt() + AutoSizeUtils.dp2px(
                context,
                3f
            )
            // Tag 1 draws the hot badge; any other nonzero tag draws the new badge.
            if (topic?.tag == 1) {
                // Centers the badge vertically; a 60px view with a 24px icon gives a top of 18px.
                val top: Float =
                    (measuredHeight.toFloat() - (hotDrawable?.intrinsicHeight ?: 0)) / 2f
                hotDrawable?.setBounds(
                    offset,
                    top.toInt(),
                    offset + (hotDrawable?.intrinsicWidth ?: 0),
                    top.toInt() + (hotDrawable?.intrinsicHeight ?: measuredHeight)
                )
                hotDrawable?.draw(canvas)
            } else {
                val top: Float =
                    (measuredHeight.toFloat() - (newDrawable?.intrinsicHeight ?: 0)) / 2f
                newDrawable?.setBounds(
                    offset,
                    top.toInt(),
                    offset + (newDrawable?.intrinsicWidth ?: 0),
                    top.toInt() + (newDrawable?.intrinsicHeight ?: measuredHeight)
                )
                newDrawable?.draw(canvas)
            }
        }
    }

    private val hotDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(App.getInstance(), R.drawable.ic_hot_topic_tag)
    }
    private val newDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(App.getInstance(), R.drawable.ic_new_topic_tag)
    }

    var topic: TopicsResp? = null
        set(value) {
            field = value
            text = value?.name
            post {
                // The name plus 16dp must be narrower than the measured width; for example, 200px
                // of text plus 48px of spare space in a 300px view enables the badge. When the
                // check fails, no redraw is requested here.
                if (paint.measureText(value?.name) + distance < measuredWidth) {
                    needSuffix = true
                    invalidate()
                } else {
                    needSuffix = false
                }
            }
            value?.let {
                setClickDebounced {
                    EventTracker.instance.sourceTag = "热门话题"
                    EventLogger.instance.logUiLaunch("学习圈-话题详情", "学习圈")
                    TopicDetailActivity.start(context, value)
                }
            }
        }
}
