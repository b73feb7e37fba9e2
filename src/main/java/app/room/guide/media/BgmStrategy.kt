/*
 * Playback strategy that plays the bundled default start track through the shared resourceManager
 * from RoomConfigHelper; start releases that player's media player before anything is played.
 */
package app.room.guide.media

import android.content.Context
import com.solnevik.schedule.App
import com.solnevik.schedule.R

/**
 * 有播放声音的策略
 */
class BgmStrategy : PlaybackStrategy {
  /**
   * 播放状态
   */
  private var state: Int

  init {
    state = STATE_PLAYING
  }

  override fun start() {
    RoomConfigHelper.resourceManager.releaseMediaPlayer()
  }

  override fun play(ctx: Context) {
    RoomConfigHelper.resourceManager
        .playUri(
            ctx,
            "android.resource://" + App.getInstance().packageName + "/" + R.raw.bgm_default_start
        )
  }

  override fun resume() {
    // state starts as STATE_PLAYING and only pause changes it, so resume does nothing until pause
    // has been called.
    if (state == STATE_PAUSED) {
      RoomConfigHelper.resourceManager.resume()
    }
  }

  override fun pause() {
    this.state = STATE_PAUSED
    RoomConfigHelper.resourceManager.pause()
  }

  companion object {
    /** 播放中 */
    const val STATE_PLAYING = 1
    /** 已暂停 */
    const val STATE_PAUSED = 2
  }
}
