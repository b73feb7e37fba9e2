/*
 * Runs the optional action only when an activity result reports RESULT_OK for request code 100;
 * any other code or result is ignored.
 */
package com.solnevik.schedule.activities

import android.app.Activity.RESULT_OK
import android.content.Intent

import app.result.ActivityStarter

class ActivityResultCallback(private val action: (() -> Unit)?): ActivityStarter.Callback {
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        if (resultCode == RESULT_OK && requestCode == 100) {
            action?.invoke()
        }
    }
}
