package app.push

//日志工具，当前各方法均不输出
object LogUtil {
  /** For the callers that go through an instance (Java sees a static field). */
  @JvmField
  val instance: LogUtil = this
  /**
   * This is the default tag for the WithTag variants.
   */
  private const val TAG = "Schedule"
  //普通日志
  fun logMessage(msg: String) {
  }
  fun logMessageWithTag(msg: String, tag: String = TAG) {
  }

  fun logAlert(msg: String) {
  }
  fun logAlertWithTag(msg: String, tag: String = TAG) {
  }
  fun e(msg: String, tag: String = TAG) = logAlertWithTag(msg, tag)

  fun logNotice(msg: String) {
  }
}
