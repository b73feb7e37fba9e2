/*
 * A function object that does nothing when invoked, for no-op callbacks.
 */
package com.solnevik.schedule.activities

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
