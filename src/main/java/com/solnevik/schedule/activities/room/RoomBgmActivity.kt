/*
 * Base for room screens that tie background audio to the activity lifecycle. Playback resumes on
 * restart and pauses on stop. Each time, the strategy is picked from the current
 * AppPrefs.isRoomBgm value.
 */
package com.solnevik.schedule.activities.room

import androidx.viewbinding.ViewBinding
import app.prefs.AppPrefs
import app.room.guide.media.RoomConfigHelper
import me.simple.nm.NiceActivity

abstract class RoomBgmActivity<VB : ViewBinding> : NiceActivity<VB>() {
    override fun onRestart() {
        super.onRestart()

        // The strategy is picked again on every call, so a changed preference applies on the next
        // resume.
        RoomConfigHelper.selectStrategy(AppPrefs.isRoomBgm()).resume()

    }
    override fun onStop() {
        super.onStop()
        // Pause only if getTopActivity() returns this instance.
        if (com.blankj.utilcode.util.ActivityUtils.getTopActivity() == this) {
            //暂停当前音频播放
            RoomConfigHelper.selectStrategy(AppPrefs.isRoomBgm()).pause()
        }
    }
}
