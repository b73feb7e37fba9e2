/*
 * Lists four shape kinds: rectangle, oval, line and ring.
 */
package com.solnevik.schedule.ktxs

enum class Shape {
    RECTANGLE, OVAL, LINE, RING
}
