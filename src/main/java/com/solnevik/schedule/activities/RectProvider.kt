/*
 * Factory that returns a new, empty Rect on every call.
 */
package com.solnevik.schedule.activities

import android.graphics.Rect

class RectProvider : () -> Rect {
    override fun invoke(): Rect {
        return Rect()
    }
}
