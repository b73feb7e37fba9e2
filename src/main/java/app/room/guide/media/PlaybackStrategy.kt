/*
 * Playback behaviour returned by RoomConfigHelper.selectStrategy, depending on whether BGM is
 * wanted.
 */
package app.room.guide.media

import android.content.Context

/**
 * 播放策略
 */
interface PlaybackStrategy {
  fun start()

  /**
   * 播放
   */
  fun play(ctx: Context)

  /**
   * 恢复播放
   */
  fun resume()

  /**
   * 暂停播放
   */
  fun pause()
}
