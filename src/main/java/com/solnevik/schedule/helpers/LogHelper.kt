/*
 * Logs under the tag Schedule; debug and error output only when AppConfig.isDebug is true, and
 * release always logs.
 */
package com.solnevik.schedule.helpers

import android.util.Log
import com.solnevik.schedule.configs.AppConfig

object LogHelper {
    private val TAG = "Schedule"
    fun debug(msg: String) {
        if (!AppConfig.isDebug) {
            return
        }
        Log.d(TAG, msg)
    }

    /**
     * A call with only a message resolves to this overload, not the defaulted one below.
     */
    fun error(msg: String) {
        if (!AppConfig.isDebug) {
            return
        }
        Log.e(TAG, msg)
    }

    fun error(msg: String,tag:String=TAG) {
        if (!AppConfig.isDebug) {
            return
        }
        Log.e(tag, msg)
    }

    fun release(msg: String) {
        Log.i(TAG, msg)
    }
}
