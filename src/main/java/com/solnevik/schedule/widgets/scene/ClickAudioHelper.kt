/*
 * Plays a short click sound through one shared SoundPool. init must run first to build the pool
 * and its load listener; without it every soundPool call yields null, so nothing is loaded or
 * played. The first playClickAudio call for a resource only starts loading it, and the load
 * listener plays it once loading finishes. Later calls for the same resource play the kept sample
 * at once. release frees the pool, after which init is needed again.
 */
package com.solnevik.schedule.widgets.scene

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import com.solnevik.schedule.R

class ClickAudioHelper private constructor() {

    companion object {
        // 单例模式
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ClickAudioHelper()
        }
    }

    private var soundPool: SoundPool? = null
    private var hasPlay: Boolean = false
    private var fileDescriptor: AssetFileDescriptor? = null
    private var voiceId: Int? = null
    private var loadedResource: Int? = null

    fun init() {
        if (soundPool == null) {
            // At most one stream plays at a time from this pool.
            soundPool = SoundPool.Builder()
                .setMaxStreams(1)
                .setAudioAttributes(
                    AudioAttributes.Builder()
                        .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                        .build()
                )
                .build()
        }
        // Plays the voiceId field rather than the sample id passed in, and only when status is 0
        // (load succeeded).
        soundPool?.setOnLoadCompleteListener { mSoundPool, i, status ->
            if (status == 0) {
                voiceId?.let {
                    mSoundPool.play(it, 1f, 1f, 1, 0, 1f)
                }
            }
        }
    }

    fun playClickAudio(context: Context) {
        try {
            // A load is needed when nothing is loaded yet or a different resource was loaded last;
            // the earlier sample is not unloaded here.
            if (voiceId == null || loadedResource != R.raw.click_audio) {
                voiceId = soundPool?.load(context, R.raw.click_audio, 1)
                loadedResource = R.raw.click_audio
            } else {
                // Arguments: full left and right volume, priority 1, no loop (0) and normal rate
                // 1.0.
                soundPool?.play(
                    voiceId!!, // 第一次加载完毕的音频id
                    1.0f,
                    1.0f,
                    1,
                    0,
                    1.0f
                )
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun playClickAudio(context: Context, audioResource: Int) {
        try {
            // Same rule as the one-argument overload, keyed on the given audioResource instead of
            // the fixed click sound.
            if (voiceId == null || loadedResource != audioResource) {
                voiceId = soundPool?.load(context, audioResource, 1)
                loadedResource = audioResource
            } else {
                soundPool?.play(
                    voiceId!!, // 第一次加载完毕的音频id
                    1.0f,
                    1.0f,
                    1,
                    0,
                    1.0f
                )
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun release() {
        try {
            soundPool?.release()
            soundPool = null
            // loadedResource is kept, but the null voiceId alone makes the next play call load
            // again.
            voiceId = null
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
