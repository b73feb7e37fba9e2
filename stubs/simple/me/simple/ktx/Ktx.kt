// Stand-in for simplepeng's ktx extensions (me.simple.ktx, not served here; the lifecycle observers stand in the tree):
// view visibility, a click that ignores repeats, dp conversion, clearing a text field, and EventBus registration for a lifecycle.
package me.simple.ktx

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import org.greenrobot.eventbus.EventBus

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/** Runs [action] on a click, ignoring clicks that come within [interval] ms of the last one that ran. */
fun <T : View> T.singleClick(interval: Long = 500L, action: (T) -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - last >= interval) {
            last = now
            @Suppress("UNCHECKED_CAST")
            action(it as T)
        }
    }
}

val Int.dp: Int
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics).toInt()

val Float.dp: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)

fun TextView.clearText() {
    text = ""
}

/** Registers [owner] with the bus from its ON_CREATE to its ON_DESTROY. */
fun <T : LifecycleOwner> EventBus.registerOnCreate(owner: T) {
    owner.lifecycle.addObserver(OnCreateLifecycleObserver(this, owner))
}
