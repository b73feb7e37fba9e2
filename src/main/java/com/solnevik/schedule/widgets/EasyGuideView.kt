/*
 * Shows a queue of HighLightBean guides one at a time, each as a HomeGuideLayout filling this
 * frame. showGuide(list) keeps the caller's list and removes its first item to display. Only items
 * with globalCancel get a click handler here. That handler removes the guide, reports to the
 * item's clickListener with clickType 0, resets the parent scroll, then shows the next item, after
 * an optional delay. When the queue is empty, it calls dismissGuide instead.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import com.solnevik.schedule.beans.common.HighLightBean
import t.ext.setClickDebounced

class EasyGuideView : FrameLayout {

    /**
     * Same list instance the caller passed, consumed in place by removeAt.
     */
    private var guides = mutableListOf<HighLightBean>()
    private var isShow: Boolean = false

    constructor(ctx: Context) : this(ctx, null)
    constructor(ctx: Context, attributeSet: AttributeSet?) : this(ctx, attributeSet, 0)
    constructor(
        ctx: Context,
        attributeSet: AttributeSet?,
        defStyle: Int
    ) : super(ctx, attributeSet, defStyle)

    private var currentGuideView: HomeGuideLayout? = null
    /**
     * Only clears the flag; the guide view stays attached.
     */
    internal fun dismiss() {
        isShow = false
    }

    internal fun isShow(): Boolean {
        return isShow
    }

    fun showGuide() {
        // Resumes with whatever remains in the stored queue.
        if (guides.isNotEmpty()) {
            showGuide(guides)
        }
    }

    /**
     * 消失回调
     */
    var dismissGuide: (() -> Unit)? = null

    /**
     * 展示新手引导引导view
     */
    fun showGuide(guides: MutableList<HighLightBean>) {
        if (guides.isEmpty()) {
            return
        }
        this.guides = guides
        isShow = true
        // Example: for [A, B, C], A is shown and the queue becomes [B, C].
        val item = guides.removeAt(0)
        currentGuideView = HomeGuideLayout(context, item, 0).also {
            if (item.globalCancel) {
                it.setClickDebounced {
                    isShow = false
                    val parent = this@EasyGuideView.parent as? NestedScrollView
                    // The guide removes itself from its actual parent, whichever that is.
                    if (currentGuideView?.parent is ViewGroup) {
                        (currentGuideView?.parent as? ViewGroup)?.removeView(currentGuideView)
                    }

                    if (item.clickListener != null) {
                        item.clickType = 0
                        item.clickListener?.invoke(item)
                    }
                    parent?.scrollY = 0

                    if (this@EasyGuideView.guides.isNotEmpty()) {
                        // A delay of 0 advances at once; otherwise the next guide is posted
                        // nonzero milliseconds later on the current thread's looper.
                        if (item.nextGuideDelayTime != 0) {
                            Handler().postDelayed({
                                showGuide(this@EasyGuideView.guides)
                            }, item.nextGuideDelayTime.toLong())
                        } else {
                            showGuide(this@EasyGuideView.guides)
                        }
                    } else {
                        dismissGuide?.invoke()
                    }
                }
            }

        }
        val parent = this.parent as? NestedScrollView
        parent?.scrollY = 0
        // Earlier guides are not removed here; only the click handler removes them.
        addView(currentGuideView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
