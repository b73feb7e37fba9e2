/*
 * Keeps a process-wide, ordered chain of intent handlers and offers an incoming intent to each in
 * turn. registerAll must run before dispatch, since the chain starts empty and dispatch then does
 * nothing. Handlers are appended in registration order, and dispatch stops at the first one that
 * returns true.
 */
package schedule.intent.handlers

import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.widgets.CustomTabView

object HandlerRegistry {
    private var head: HandlerNode? = null
    private var tail: HandlerNode? = null
    private var count = 0

    /**
     * Appends at the tail so dispatch order matches call order; the first node added becomes both
     * head and tail.
     */
    private fun addHandler(handler: TabIntentHandler) {
        count++
        val node = HandlerNode().apply {
            this.handler = handler
            this.next = null
        }
        if (head == null) {
            head = node
        } else {
            tail?.next = node
        }
        tail = node
    }

    /**
     * Calling this twice appends a second copy of each handler to the chain.
     */
    fun registerAll() {
        addHandler(TodoWidgetHandler())
        addHandler(SixtyNoOpenHandler())
        addHandler(OpenActivityHandler())
        addHandler(OpenH5Handler())
        addHandler(InvitedStudyHandler())
        addHandler(ImIntentHandler())
        addHandler(VideoPreviewHandler())
        addHandler(CountDownWidgetHandler())
        addHandler(OneKeyStudyHandler())
    }

    fun dispatch(tabView: CustomTabView, viewPager: ViewPager2, currentFragment: Int, intent: Intent?, mainActivity: MainActivity) {
        // Walk the chain until one handler consumes the intent
        var node = head
        while (node != null) {
            if (node.handler?.handle(tabView, viewPager, currentFragment, intent, mainActivity) == true) {
                break
            }
            node = node.next
        }
    }
}
