/*
 * A String callback that ignores its argument, for places that need a (String) -> Unit that does
 * nothing.
 */
package app.dialog

object NoOpStringConsumer : (String) -> Unit {
    override fun invoke(value: String) {}
}
