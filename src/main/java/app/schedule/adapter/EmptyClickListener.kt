/*
 * Shared click handler that ignores the clicked view and does nothing.
 */
package app.schedule.adapter

import android.view.View

val EmptyClickListener: (View) -> Unit = {
    // 空的点击事件处理器
}
