/*
 * A function object that accepts any character sequence and ignores it.
 */
package com.solnevik.schedule.helpers

object CharSequenceConsumer : (CharSequence) -> Unit {
    override fun invoke(it: CharSequence) = Unit
}
