/*
 * Static-call forms of the t.ext view extensions: every gone or hide helper sets GONE, each
 * invisible one sets INVISIBLE, and a null view is skipped.
 */
package t.ext

import android.view.View

/**
 * The View helpers of ViewKt.kt in argument form.
 */
object ViewUtils {

    /**
     * Unlike View.setClickDebounced, the drop window can be set; it defaults to the same 500 ms.
     */
    fun setClickDebounced(view: View, interval: Long = 500, listener: (View) -> Unit) = view.setOnClickListener(SingleClickListener(interval, listener))

    fun hideView(view: View?) = view?.hideView()

    fun goneView(view: View?) = view?.hideView()

    fun gone(view: View?) = view?.hideView()

    fun setGone(view: View?) = view?.hideView()

    fun setViewGone(view: View?) = view?.hideView()

    fun hideViewGone(view: View?) = view?.hideView()

    fun showView(view: View?) = view?.showView()

    fun setViewVisible(view: View?) = view?.showView()

    fun invisibleView(view: View?) = view?.invisibleView()

    fun setInvisible(view: View?) = view?.invisibleView()

    fun setViewInvisible(view: View?) = view?.invisibleView()

    fun dp2Px(dp: Float): Float = dp.dpToPxFloat
}
