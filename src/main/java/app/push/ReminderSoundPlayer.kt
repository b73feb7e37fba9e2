/*
 * Plays reminder audio through two players: one reused MediaPlayer that loops a URL or a content
 * Uri, and an AsyncPlayer that plays a bundled alarm clip once. lastUrl and lastUri remember the
 * looping source, so a repeated call with the same value does nothing. Each play method clears the
 * other's record so that switching back reloads. releaseMediaPlayer frees the looping player and
 * stopAlarm ends the clip; each works without the other.
 */
package app.push

import android.content.Context
import android.media.AsyncPlayer
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import app.prefs.AppPrefs
import com.solnevik.schedule.R
import com.solnevik.schedule.widgets.scene.VibratorHelper

class ReminderSoundPlayer {
    private var lastUrl: String? = null
    private var mediaPlayer: MediaPlayer? = null

    private var lastUri: String? = null
    private var alarmPlayer: AsyncPlayer? = null

    fun playUrl(url: String?) {
        // Example: playUrl(a) twice loads a once, while playUri(b) followed by playUrl(a) loads a
        // again, because playUri cleared lastUrl.
        if (lastUrl != url) {
            lastUrl = url
            // A null or empty url stops and frees the player instead of loading anything.
            if (url.isNullOrEmpty()) {
                releaseMediaPlayer()
                return
            }
            if (mediaPlayer == null)
                mediaPlayer = MediaPlayer()
            try {
                // reset puts a reused player back in the idle state that setDataSource requires.
                // Playback starts in UrlPreparedListener once asynchronous preparation ends.
                mediaPlayer?.reset()
                mediaPlayer?.isLooping = true
                lastUri = ""
                mediaPlayer?.setDataSource(url)
                mediaPlayer?.setOnPreparedListener(UrlPreparedListener)
                mediaPlayer?.prepareAsync()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }



    /**
     * Builds the player and starts the raw alarm_tips resource at once, without looping. From
     * Android M the AudioAttributes overload is used; earlier versions pass the music stream.
     */
    private fun createAlarmPlayer(ctx: Context): AsyncPlayer {
        val attributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
        val p = AsyncPlayer(ctx.getString(R.string.app_name))

        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.M) {
            p.play(ctx, Uri.parse("android.resource://" + ctx.packageName + "/"+R.raw.alarm_tips), false, attributes)
        } else {
            p.play(ctx, Uri.parse("android.resource://" + ctx.packageName + "/"+ R.raw.alarm_tips), false, AudioManager.STREAM_MUSIC)
        }
        return p
    }

    fun releaseMediaPlayer() {
        try {
            lastUrl = ""
            lastUri = ""
            mediaPlayer?.stop()
            mediaPlayer?.reset()
            mediaPlayer?.release()
            mediaPlayer = null
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    fun playAlarm(context: Context) {
        val ms = AppPrefs
        // Ring and vibration are gated by separate preferences. The earlier alarm player is
        // stopped before it is replaced, so a previous clip ends first.
        if (ms.isStudyRingOpen) {
            alarmPlayer?.stop()
            alarmPlayer = createAlarmPlayer(context)
        }
        //振动
        if (ms.isStudyShakeOpen) {
            VibratorHelper.instance.vibrate(2000)
        }
    }

    fun playUri(ctx: Context, uri: String?) {
        if (lastUri != uri) {
            lastUri = uri
            if (uri.isNullOrEmpty()) {
                releaseMediaPlayer()
                return
            }
            if (mediaPlayer == null)
                mediaPlayer = MediaPlayer()
            mediaPlayer?.reset()
            mediaPlayer?.isLooping = true
            lastUrl = ""
            mediaPlayer?.setDataSource(ctx, Uri.parse(uri))
            mediaPlayer?.setOnPreparedListener(UriPreparedListener)
            mediaPlayer?.prepareAsync()
        }

    }

    /**
     * Any failure while stopping is ignored, and nulling the field lets the next playAlarm build a
     * fresh player.
     */
    fun stopAlarm() {
        try {
            alarmPlayer?.stop()
            alarmPlayer = null
        } catch (e: Throwable) {


        }
    }


    /**
     * Pauses only while playing; resume then continues the player from where it stopped.
     */
    fun pause() {
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.pause()
        }
    }

    fun resume() {
        mediaPlayer?.start()
    }


}
