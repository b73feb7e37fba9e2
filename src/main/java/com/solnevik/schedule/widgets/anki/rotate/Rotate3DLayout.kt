package com.solnevik.schedule.widgets.anki.rotate

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isVisible

/**
 * A flash card with two faces: the first child is the front, the second the back. rotate3D turns
 * the card over around its vertical axis; reset shows the front again at once.
 */
open class Rotate3DLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var showingBack = false
    private var turning = false
    private var listener: CardSwitchListener? = null

    /** Told each time a face shows, so the caller can show or hide its answer buttons. */
    fun setListener(listener: CardSwitchListener) {
        this.listener = listener
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        showFace(false)
    }

    fun rotate3D() {
        if (turning) return
        turning = true
        cameraDistance = 8000 * resources.displayMetrics.density
        animate().rotationY(90f).setDuration(HALF_TURN_MS).withEndAction {
            showFace(!showingBack)
            rotationY = -90f
            animate().rotationY(0f).setDuration(HALF_TURN_MS).withEndAction { turning = false }.start()
        }.start()
    }

    fun reset() {
        animate().cancel()
        turning = false
        rotationY = 0f
        showFace(false)
    }

    private fun showFace(back: Boolean) {
        showingBack = back
        getChildAt(0)?.isVisible = !back
        getChildAt(1)?.isVisible = back
        if (back) listener?.showBack() else listener?.showFront()
    }

    private companion object {
        const val HALF_TURN_MS = 150L
    }
}
