/*
 * Wraps one FirstStudyBuildingAdapter's mListener field as a bound, mutable property reference:
 * get reads the listener and set replaces it.
 */
package app.adapter.listener

import com.solnevik.schedule.adapter.FirstStudyBuildingAdapter
import kotlin.jvm.internal.MutablePropertyReference0Impl

class FirstStudyListenerProperty(adapter: FirstStudyBuildingAdapter) : MutablePropertyReference0Impl(adapter, FirstStudyBuildingAdapter::class.java, "mListener", "getMListener()Lcom/solnevik/schedule/adapter/FirstStudyBuildingAdapter\$OnItemClickListener;", 0) {

    override fun get(): Any? {
        return (receiver as FirstStudyBuildingAdapter).mListener
    }

    /**
     * A value that is not an OnItemClickListener, or null, fails the cast and nothing is written.
     */
    override fun set(value: Any?) {
        (receiver as FirstStudyBuildingAdapter).mListener = value as FirstStudyBuildingAdapter.OnItemClickListener
    }
}
