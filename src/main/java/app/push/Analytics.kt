package app.push

/**
 * The UI event log goes by this name too; it is [EventLogger].
 */
typealias Analytics = EventLogger
