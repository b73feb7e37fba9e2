/*
 * Contract for one guide step tracked by conditionState; isReady is true only for STATE_DONE, and
 * reset moves only a done step back to STATE_READY.
 */
package app.room.guide.media

/**
 * 引导条件
 */
interface GuideCondition {
  /**
   * 条件状态
   */
  var conditionState: Int
  /**
   * 条件状态是否为已完成
   */
  fun isReady(): Boolean = conditionState == STATE_DONE
  /**
   * 展示引导蒙层
   */
  fun start()
  /**
   * 设置是否显示按钮
   */
  fun setButtonVisible(needShowButton: Boolean)
  /**
   * 关闭引导
   */
  fun dismiss()
  /**
   * 完成条件
   */
  fun finish()
  /**
   * 重置条件：已完成时回到就绪状态
   */
  fun reset() {
    if (isReady()) {
      conditionState = STATE_READY
    }
  }
  /**
   * 刷新引导UI
   */
  fun refresh()

  companion object {
    /** 就绪状态 */
    const val STATE_READY = 1
    /** 运行中状态 */
    const val STATE_RUNNING = 2
    /** 完成状态 */
    const val STATE_DONE = 3
  }
}
