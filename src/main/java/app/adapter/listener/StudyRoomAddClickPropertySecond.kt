/*
 * Wraps one StudyRoomAdapter's mOnAddClickListener field as a bound, mutable property reference:
 * get reads the listener and set replaces it.
 */
package app.adapter.listener

import com.solnevik.schedule.adapter.StudyRoomAdapter
import kotlin.jvm.internal.MutablePropertyReference0Impl

class StudyRoomAddClickPropertySecond(adapter: StudyRoomAdapter) : MutablePropertyReference0Impl(adapter, StudyRoomAdapter::class.java, "mOnAddClickListener", "getMOnAddClickListener()Lcom/solnevik/schedule/adapter/StudyRoomAdapter\$OnSeatActionListener;", 0) {

    override fun get(): Any? {
        return (receiver as StudyRoomAdapter).mOnAddClickListener
    }

    /**
     * A value that is not an OnSeatActionListener, or null, fails the cast and nothing is written.
     */
    override fun set(value: Any?) {
        (receiver as StudyRoomAdapter).mOnAddClickListener = value as StudyRoomAdapter.OnSeatActionListener
    }
}
