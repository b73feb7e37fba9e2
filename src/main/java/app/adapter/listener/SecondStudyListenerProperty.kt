/*
 * Wraps one SecondStudyBuildingAdapter's mListener field as a bound, mutable property reference:
 * get reads the listener and set replaces it.
 */
package app.adapter.listener

import com.solnevik.schedule.adapter.SecondStudyBuildingAdapter
import kotlin.jvm.internal.MutablePropertyReference0Impl

class SecondStudyListenerProperty(adapter: SecondStudyBuildingAdapter) : MutablePropertyReference0Impl(adapter, SecondStudyBuildingAdapter::class.java, "mListener", "getMListener()Lcom/solnevik/schedule/adapter/SecondStudyBuildingAdapter\$OnItemClickListener;", 0) {

    override fun get(): Any? {
        return (receiver as SecondStudyBuildingAdapter).mListener
    }

    /**
     * A value that is not an OnItemClickListener, or null, fails the cast and nothing is written.
     */
    override fun set(value: Any?) {
        (receiver as SecondStudyBuildingAdapter).mListener = value as SecondStudyBuildingAdapter.OnItemClickListener
    }
}
