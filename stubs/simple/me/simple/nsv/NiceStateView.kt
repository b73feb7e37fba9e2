// Stand-in for simplepeng's NiceStateView (me.simple.nsv, not served here): wraps a content view in a frame and shows, in its place,
// the loading, empty or error screen registered for it (a layout or a StateView), or the content again.
package me.simple.nsv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import me.simple.nsv.state.StateView

class NiceStateView private constructor(
    private val content: View,
    private val sources: Map<String, Any>
) {
    private val frame: FrameLayout
    private val views = HashMap<String, View>()

    init {
        val parent = content.parent as? ViewGroup
        frame = FrameLayout(content.context)
        if (parent != null) {
            val index = parent.indexOfChild(content)
            val params = content.layoutParams
            parent.removeView(content)
            parent.addView(frame, index, params)
        }
        frame.id = View.generateViewId()
        frame.addView(content, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    private fun show(key: String?): NiceStateView {
        content.visibility = if (key == null) View.VISIBLE else View.INVISIBLE
        views.values.forEach { it.visibility = View.GONE }
        if (key != null) {
            val view = views.getOrPut(key) {
                val source = sources[key]
                val v = when (source) {
                    is Int -> LayoutInflater.from(frame.context).inflate(source, frame, false)
                    is StateView -> source.onCreateView(frame.context, frame)
                    else -> View(frame.context)
                }
                frame.addView(v, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                v
            }
            view.visibility = View.VISIBLE
        }
        current = key
        return this
    }

    private var current: String? = null

    fun showLoading(): NiceStateView = show(LOADING)

    fun showEmpty(): NiceStateView = show(EMPTY)

    fun showError(): NiceStateView = show(ERROR)

    fun showContent(): NiceStateView = show(null)

    /** The state screen now shown, or null while the content shows. */
    fun view(): View? = current?.let { views[it] }

    /** Sets a click listener on a view of the state screen now shown. */
    fun setOnViewClickListener(viewId: Int, listener: (View) -> Unit): NiceStateView {
        current?.let { views[it]?.findViewById<View>(viewId)?.setOnClickListener(listener) }
        return this
    }

    class Builder internal constructor() {
        private val sources = HashMap<String, Any>()

        fun registerLoading(layoutId: Int) = apply { sources[LOADING] = layoutId }
        fun registerLoading(view: StateView) = apply { sources[LOADING] = view }
        fun registerEmpty(layoutId: Int) = apply { sources[EMPTY] = layoutId }
        fun registerEmpty(view: StateView) = apply { sources[EMPTY] = view }
        fun registerError(layoutId: Int) = apply { sources[ERROR] = layoutId }
        fun registerError(view: StateView) = apply { sources[ERROR] = view }

        fun wrapContent(content: View): NiceStateView = NiceStateView(content, HashMap(sources))
    }

    companion object {
        private const val LOADING = "loading"
        private const val EMPTY = "empty"
        private const val ERROR = "error"

        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
