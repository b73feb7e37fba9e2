/*
 * Ignores its argument and reports the guide next-page click to EventTracker.
 */
package app.room.guide

import app.push.EventTracker

/** 引导页-1下一页事件 */
object GuideNextPageAction : (Any?) -> Unit {
  override fun invoke(p1: Any?) {
    EventTracker.instance.reportGuideCk("引导页-1下一页")
  }
}
