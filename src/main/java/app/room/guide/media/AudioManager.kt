/*
 * Fixed answers: every check returns true and every other call does nothing.
 */
package app.room.guide.media

object AudioManager {
  fun isEnabled(): Boolean = true

  fun isPlayable(): Boolean = true

  fun isReady(): Boolean = true

  fun setPlaying(shouldPlay: Boolean) { }

  fun playBgm(shouldPlay: Boolean) { }

  fun stopAll() { }
}
