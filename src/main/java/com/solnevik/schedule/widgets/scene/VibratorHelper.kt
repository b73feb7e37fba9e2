package com.solnevik.schedule.widgets.scene

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

import androidx.fragment.app.FragmentActivity

/**
 * A lazily created singleton wrapping the system Vibrator. initVibrator must run first; until
 * then, or after release, vibrate does nothing because every call on mVibrator is null-safe.
 */
class VibratorHelper private constructor() {

    private var mVibrator: Vibrator? = null
    fun initVibrator(context: FragmentActivity) {
        mVibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    }

    fun release() {
        mVibrator?.cancel()
        mVibrator = null
    }

    /**
     * From API 26 a one-shot VibrationEffect at default amplitude is used; older versions call the
     * long-based vibrate. time is in milliseconds.
     */
    fun vibrate(time: Long) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val oneShot = VibrationEffect.createOneShot(time, VibrationEffect.DEFAULT_AMPLITUDE)
            mVibrator?.vibrate(oneShot)
        } else {
            mVibrator?.vibrate(time)
        }

    }


    companion object {
        /**
         * The JvmName gives Java callers an instance() getter; getInstance offers the same object
         * under the usual name.
         */
        @get:JvmName("instance")
        val instance: VibratorHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { VibratorHelper() }

        fun getInstance() = instance
    }

}
