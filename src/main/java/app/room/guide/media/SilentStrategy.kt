/*
 * Muted strategy: play only releases the shared player, and start, resume and pause do nothing.
 */
package app.room.guide.media

import android.content.Context

/**
 * 静音的策略
 */
class SilentStrategy : PlaybackStrategy {

  override fun start() {

  }

  override fun play(ctx: Context) {
    RoomConfigHelper.resourceManager.releaseMediaPlayer()
  }

  override fun resume() {

  }

  override fun pause() {

  }
}
