/*
 * Singleton factory that returns a new empty Rect on every call.
 */
package com.solnevik.schedule.fragments

import android.graphics.Rect

internal object RectFactory : () -> Rect {
    override fun invoke(): Rect {
        return Rect()
    }
}
