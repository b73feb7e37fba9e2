/*
 * Reuses the first pending temporary video record when its file exists in the schedule temp
 * directory and matches the stored fileHex, showing the release dialog; otherwise opens video
 * capture and finishes the activity.
 */
package com.solnevik.schedule.activities

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.prefs.AppPrefs
import app.push.EventTracker
import app.push.LogUtil
import com.solnevik.schedule.helpers.room.DataBaseHelper

/**
 * Restores a pending temporary recording if its file is still intact,
 * otherwise starts a new capture and closes the activity.
 */
suspend fun videoCheckCoroutine(activty: FocusPlanActivity) {
    // Only the database read runs on IO; the activity is touched on the caller's context.
    val videos = withContext(Dispatchers.IO) {
        DataBaseHelper.instance.getTemporaryVideos()
    }

    val tempDir = AppPrefs.instance.scheduleTempDir
    val files = tempDir.list()
    // A null or empty record list or directory listing falls through to a new capture.
    if (!videos.isNullOrEmpty() && !files.isNullOrEmpty() && files.contains(videos[0].videoName)) {
        val tempFile = File(tempDir, videos[0].videoName)
        if (tempFile.hashCode().toString() == videos[0].fileHex) {
            videos[0].videoPath = tempFile.path
            activty.mTemporaryVideo = videos[0]
            activty.mReleaseDialog.show()
            EventTracker.instance.reportKuaiGenerateYcIm()
            return
        }
    }
    LogUtil.instance.logAlert("跳转检查检查")
    activty.openVideoCapture()
    activty.finish()
}
