/*
 * Drives a VideoEncoderCore from its own looper thread. The constructor starts that thread and
 * blocks until the handler exists. The request methods then post drain, sync and release messages,
 * which EncoderHandler runs in arrival order on that thread, so every call this class makes on the
 * core happens there. A release message drains with end-of-stream, releases the codec and quits
 * the looper, after which run clears the ready, recording and handler state.
 */
package app.video.encoder

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

/**
 * Runs a [VideoEncoderCore] on its own looper thread.
 */
class TextureMovieEncoder(private val encoderCore: VideoEncoderCore) : Runnable {

    @Volatile
    private var handler: EncoderHandler? = null

    private val lock = Object()

    private var ready = false

    private var recording = false

    val isRecording: Boolean
        get() {
            synchronized(lock) {
                return recording
            }
        }

    /**
     * Blocks the constructing thread until run() has created the handler; the loop re-checks ready
     * after each wake-up, and interrupts are ignored so the wait continues.
     */
    init {
        synchronized(lock) {
            recording = true
            Thread(this, "TextureMovieEncoder").start()
            while (!ready) {
                try {
                    lock.wait()
                } catch (ie: InterruptedException) {
                    // ignore
                }

            }
        }
    }

    private fun drainEncoder() {
        encoderCore.drainEncoder(false)
    }

    private fun releaseEncoder() {
        encoderCore.drainEncoder(true)
        encoderCore.releaseEncoder()
    }

    private fun syncEncoder() {
        encoderCore.pendingSync = true
    }

    /**
     * Asks the encoder thread to drain the encoder output.
     * Does nothing until the encoder thread is ready.
     */
    fun requestDrain() {
        synchronized(lock) {
            if (!ready) {
                return
            }
        }
        // handler is volatile, so this read outside the lock sees the value run() published.
        handler!!.sendMessage(handler!!.obtainMessage(MSG_DRAIN))
    }

    fun requestSync() {
        handler!!.sendMessage(handler!!.obtainMessage(MSG_SYNC))
    }

    fun requestRelease() {
        if (handler != null) {
            handler!!.sendMessage(handler!!.obtainMessage(MSG_RELEASE))
        }
    }

    override fun run() {
        Looper.prepare()
        synchronized(lock) {
            handler = EncoderHandler(this)
            ready = true
            lock.notify()
        }
        Looper.loop()
        // Reached only after the looper quits on a release message; from then on isRecording is
        // false and requestDrain returns early.
        synchronized(lock) {
            ready = false
            recording = ready
            handler = null
        }
    }

    /**
     * Handles encoder state change requests.  The handler is created on the encoder thread.
     */
    class EncoderHandler(encoder: TextureMovieEncoder) :
            Handler(Looper.myLooper()!!) {
        /**
         * Held weakly so queued messages do not keep the encoder alive; if it has been collected,
         * incoming messages are dropped.
         */
        private val encoderRef: WeakReference<TextureMovieEncoder>

        init {
            encoderRef = WeakReference(encoder)
        }

        override fun handleMessage(inputMessage: Message) {
            val what = inputMessage.what

            val encoder = encoderRef.get()
            if (encoder == null) {
                TAG
                return
            }

            when (what) {
                MSG_DRAIN -> encoder.drainEncoder()
                MSG_RELEASE -> {
                    encoder.releaseEncoder()
                    Looper.myLooper()?.quit()
                }
                MSG_SYNC -> {
                    encoder.syncEncoder()
                }
                else -> throw RuntimeException("Unhandled msg what=$what")
            }
        }
    }

    companion object {
        private val TAG = "VideoEncoder"
        private val DEBUG = false

        private val MSG_DRAIN = 2
        private val MSG_SYNC = 3
        private val MSG_RELEASE = 1
    }
}
