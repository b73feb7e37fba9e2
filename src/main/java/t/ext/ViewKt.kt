package t.ext

import android.os.SystemClock
import android.view.View

/**
 * A click listener that drops every click arriving within interval milliseconds of the last one
 * it passed on, so a double tap runs block once.
 */
class SingleClickListener(private val interval: Long, private val block: (View) -> Unit) : View.OnClickListener {
    private var lastClick = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClick != 0L && now - lastClick < interval) return
        lastClick = now
        block(v)
    }
}

/**
 * Replaces the view's click listener with one that ignores a second click within 500 ms.
 */
fun View.setClickDebounced(block: (View) -> Unit) {
    setOnClickListener(SingleClickListener(500, block))
}

fun View.clickDebounced(block: (View) -> Unit) = setClickDebounced(block)

fun View.singleClick(block: (View) -> Unit) = setClickDebounced(block)

fun View.click(block: (View) -> Unit) = setClickDebounced(block)

fun View.onClick(block: (View) -> Unit) = setClickDebounced(block)

fun View.setOnClickDebounced(block: (View) -> Unit) = setClickDebounced(block)

fun View.setOnDebouncedClickListener(block: (View) -> Unit) = setClickDebounced(block)

fun View.setDebouncedClickListener(block: (View) -> Unit) = setClickDebounced(block)

fun View.clickWithTrigger(block: (View) -> Unit) = setClickDebounced(block)

@JvmName("setClickDebouncedOn")
fun setClickDebounced(view: View, block: (View) -> Unit) = view.setClickDebounced(block)

fun View.clearClickDebounced() {
    setOnClickListener(null)
}

/**
 * GONE: the view takes no space in the layout.
 */
fun View.hideView() {
    visibility = View.GONE
}

@JvmName("hideViewOf")
fun hideView(view: View?) {
    view?.hideView()
}

fun View.showView() {
    visibility = View.VISIBLE
}

@JvmName("showViewOf")
fun showView(view: View?) {
    view?.showView()
}

/** Shows the view with a circular reveal from its centre; an unlaid-out view just shows. */
fun View.revealView() {
    showView()
    if (!isAttachedToWindow || width == 0 || height == 0) return
    val radius = Math.hypot(width.toDouble(), height.toDouble()).toFloat() / 2
    android.view.ViewAnimationUtils.createCircularReveal(this, width / 2, height / 2, 0f, radius).start()
}

/** Shows the view by fading it in from fully transparent. */
fun View.fadeInView() {
    alpha = 0f
    showView()
    animate().alpha(1f).setDuration(300).start()
}

/**
 * INVISIBLE: the view keeps its space in the layout.
 */
fun View.invisibleView() {
    visibility = View.INVISIBLE
}

/**
 * Flips between VISIBLE and GONE.
 */
fun View.toggleView() {
    if (visibility == View.VISIBLE) hideView() else showView()
}

fun View.gone() = hideView()

fun View.hide() = hideView()

fun View.visible() = showView()

@JvmName("visibleOf")
fun visible(view: View?) = showView(view)

fun <T : View> T.show(): T = apply { showView() }

fun View.invisible() = invisibleView()
