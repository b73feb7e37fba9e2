/*
 * Lambda returning the app's PowerManager, or null if the cast fails.
 */
package com.solnevik.schedule.activities

import android.content.Context
import android.os.PowerManager
import com.solnevik.schedule.App

val PowerManagerProvider = { App.getInstance().getSystemService(Context.POWER_SERVICE) as? PowerManager }
