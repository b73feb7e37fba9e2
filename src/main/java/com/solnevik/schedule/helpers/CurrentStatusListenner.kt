/*
 * Callback interface reporting a status code, an optional sex value and a Button.
 */
package com.solnevik.schedule.helpers

import android.widget.Button

interface CurrentStatusListenner {
    fun currentStatus(sex: Int?,status:Int,recordButton:Button)
}
