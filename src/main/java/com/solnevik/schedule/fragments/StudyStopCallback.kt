/*
 * Study-stop callback that signals a change in study state when the stop succeeds.
 */
package com.solnevik.schedule.fragments

import app.study.focus.StudyCallback
import com.solnevik.schedule.beans.resp.StudyStopResp
import com.solnevik.schedule.widgets.scene.SceneDataHelper

internal class StudyStopCallback : StudyCallback<StudyStopResp> {
    /**
     * Posts true whatever the response holds, even null.
     */
    override fun onSuccess(t: StudyStopResp?) {
        SceneDataHelper.instance.notifyStudyState.postValue(true)
    }

    /**
     * Errors and their state code are ignored, and no signal is posted.
     */
    override fun onError(throwable: Throwable, state: Int) {
    }
}
