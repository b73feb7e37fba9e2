/*
 * Holds string keys for app events; each value equals its constant's name.
 */
package app.events

/**
 * 事件常量
 */
object EventNames {
    const val EVENT_PUBLISH_SUCCESS = "EVENT_PUBLISH_SUCCESS"

    const val EVENT_UPDATE_UNREAD = "EVENT_UPDATE_UNREAD"

    const val EVENT_FOCUS_STOP: String = "EVENT_FOCUS_STOP"
}
