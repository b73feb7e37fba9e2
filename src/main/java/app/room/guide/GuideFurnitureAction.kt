/*
 * Ignores its argument and reports one guide click event to EventTracker.
 */
package app.room.guide

import app.push.EventTracker

/** 引导页-7长按家具事件 */
object GuideFurnitureAction : (Any?) -> Unit {
  override fun invoke(p1: Any?) {
    EventTracker.instance.reportGuideCk("引导页-7长按家具")
  }
}
