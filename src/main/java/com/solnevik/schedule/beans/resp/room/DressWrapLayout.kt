/*
 * A FrameLayout that checks whether its grandparent is a MainDressView whose menu is open. In that
 * case it intercepts every touch so its children never see one, and leaves the touch unhandled
 * itself. Otherwise it behaves like a plain FrameLayout.
 */
package com.solnevik.schedule.beans.resp.room

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.solnevik.schedule.activities.room.widget.MainDressView

class DressWrapLayout(ctx: Context, atts: AttributeSet?) : FrameLayout(ctx, atts) {
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (this.parent.parent != null) {
            if (this.parent.parent is MainDressView) {
                if ((parent.parent as MainDressView).isMenuOpen()) {
                    return true//展开状态拦截事件
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (this.parent.parent != null) {
            if (this.parent.parent is MainDressView) {
                //展开菜单后，屏蔽点击事件
                return if ((parent.parent as MainDressView).isMenuOpen()) {
                    // Returning false on the down event means this view gets none of the rest of
                    // the gesture, so it goes back up to the ancestors.
                    false
                } else {
                    super.onTouchEvent(event)
                }
            }
        }
        return super.onTouchEvent(event)
    }
}
