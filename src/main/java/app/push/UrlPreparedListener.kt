package app.push

import android.media.MediaPlayer

/**
 * Starts playback once asynchronous preparation of a URL source set by playUrl completes.
 */
object UrlPreparedListener : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {
        mp?.start()

    }
}
