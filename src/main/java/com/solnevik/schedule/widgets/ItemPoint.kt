/*
 * Mutable holder of start and end coordinates plus two timing values.
 */
package com.solnevik.schedule.widgets

class ItemPoint {
    var x: Float = 0F
    var y: Float = 0F
    var endX: Float = 0F
    var endY: Float = 0F
    var startTime: Long = 0L
    var animationTime: Int = 200
}
