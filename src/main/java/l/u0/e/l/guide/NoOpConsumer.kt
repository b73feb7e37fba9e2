/*
 * Shared single-argument callback that accepts any value and does nothing.
 */
package l.u0.e.l.guide

internal val NoOpConsumer: (Any?) -> Unit = {}
