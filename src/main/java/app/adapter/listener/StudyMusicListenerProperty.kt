/*
 * Wraps one StudyMusicAdapter's mListener field as a bound, mutable property reference: get reads
 * the listener and set replaces it.
 */
package app.adapter.listener

import com.solnevik.schedule.adapter.StudyMusicAdapter
import kotlin.jvm.internal.MutablePropertyReference0Impl

class StudyMusicListenerProperty(adapter: StudyMusicAdapter) : MutablePropertyReference0Impl(adapter, StudyMusicAdapter::class.java, "mListener", "getMListener()Lcom/solnevik/schedule/adapter/StudyMusicAdapter\$OnItemClickListener;", 0) {

    override fun get(): Any? {
        return (receiver as StudyMusicAdapter).mListener
    }

    /**
     * A value of any other type, or null, fails the cast and nothing is written.
     */
    override fun set(value: Any?) {
        (receiver as StudyMusicAdapter).mListener = value as StudyMusicAdapter.OnItemClickListener
    }
}
