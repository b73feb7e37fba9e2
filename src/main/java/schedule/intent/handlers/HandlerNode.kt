/*
 * One link in the handler chain: a handler plus the following node.
 */
package schedule.intent.handlers

class HandlerNode {
    var next: HandlerNode? = null
    var handler: TabIntentHandler? = null
}
