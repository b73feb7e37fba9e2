/*
 * Gets the sensor service from the application instance, or null if it is absent.
 */
package com.solnevik.schedule.fragments

import android.content.Context
import android.hardware.SensorManager
import com.solnevik.schedule.App

internal object SensorManagerProvider : () -> SensorManager? {
    override fun invoke(): SensorManager? {
        // The safe cast gives null instead of throwing when the result is null or not a
        // SensorManager.
        return App.instance.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    }
}
