/*
 * Saves the chosen hint sound on the server, then copies it into the activity's sound fields and
 * closes singaporeAirlinesDialogBurma.
 */
package com.solnevik.schedule.activities

import app.net.common.ApiManager
import app.push.ToastHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StudyFocusActivity.uploadMusicChoiceTask(it: Int, id: Int?) {
    val data = withContext(Dispatchers.IO) {
        ApiManager.getApiService().updateSelfStudyHintSound(mapOf("hintSound" to it))
    }
    if (data.isSuccessful) {
        // Changed only after success; selectedMusicUrl must already hold the new choice.
        hintSound = it
        hintSoundUrl = selectedMusicUrl
        selectedMusicId = id
        // dismiss
        singaporeAirlinesDialogBurma?.run {
            // isFinishing refers to the activity here, not the dialog.
            if (isShowing && isFinishing.not()) dismiss()
        }
    } else ToastHelper.showLongToast(data.msg)
}
