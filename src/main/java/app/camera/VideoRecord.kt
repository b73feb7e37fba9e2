/*
 * Records camera video through a dedicated GL render thread paced by display vsync. startRecord
 * builds a RenderThread and blocks until its EGL context and surfaces exist. It then registers
 * this object as a Choreographer frame callback, and each doFrame forwards the vsync timestamp
 * through RenderHandler. The render thread throttles or drops frames and draws the camera and
 * overlay textures to the preview. While recording, it also draws them to the encoder's input
 * surface with a pause-adjusted presentation time. stopRecording has that thread release the
 * encoder and quit its looper.
 */
package app.camera

import android.graphics.SurfaceTexture
import android.opengl.GLES20
import android.opengl.Matrix
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Choreographer
import android.view.SurfaceHolder
import androidx.appcompat.app.AppCompatActivity
import app.prefs.AppPrefs
import app.push.DisplayUtils
import app.push.LogUtil
import com.gd.glrecord.egl.texture.EglRenderView
import com.solnevik.schedule.im_lib.event.LiveDataBus
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.orhanobut.logger.Logger
import egl.core.EglCore
import egl.core.GlUtil
import egl.core.WindowSurface
import app.video.encoder.TextureMovieEncoder
import app.video.encoder.VideoEncoderCore
import app.video.gl.ExternalTextureProgram
import egl.core.shape.Shape
import egl.core.texture.GlTexture
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Singleton frame callback whose fields hold a single session; each startRecord replaces
 * renderThread and outputFile.
 */
object VideoRecord : Choreographer.FrameCallback {
    // CameraManager reaches this object as VideoRecord.instance.
    val instance: VideoRecord get() = this
    val TAG = "VideoRecord"
    /**
     * State codes kept in state and previousState; updateState always copies the old value into
     * previousState before writing the new one.
     */
    const val STATE_IDLE = -1

    const val STATE_STARTING = 0

    const val STATE_RECORDING = 1

    const val STATE_PAUSED = 2

    const val STATE_STOPPED = 3
     /**
      * Set by the render thread once a frame has passed both throttling checks in renderFrame;
      * pauseInput only logs until then.
      */
     var inputReady = false
     var droppedFrames = 0

     var frameCount = 0

    /**
     * Fixed sizes; the encoder core is built as height by width (1280 x 720), and the record
     * viewport uses the same order.
     */
    val width : Int get() { return 720 }

    val height : Int get() { return 1280 }

    private var renderThread : RenderThread? = null

    /**
     * Assigned inside the render thread's run(), so it is null until that thread starts and
     * sendFlushMessage does nothing before then.
     */
    private var handler : SetupHandler? = null

    var outputFile : File? = null

    var state = STATE_IDLE
    var previousState = STATE_IDLE

    private var startTime: Long = 0L

    private val timestamps = mutableListOf<Long>()

    /**
     * Usable only after startRecord has returned, since waitForInit ensures initEnv ran; throws if
     * no session exists or the OES texture was not created.
     */
    fun getSurfaceTexture(): SurfaceTexture {
        return renderThread?.getSurfaceTexture()!!
    }

    /**
     * Built in run() on the render thread, so it binds to that thread's looper and setupSurface
     * executes there; a cleared weak reference makes the message a no-op.
     */
    class SetupHandler(val renderThread: WeakReference<RenderThread>) : Handler() {

        override  fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val thread = renderThread.get()
            thread?.setupSurface()
        }
    }



    class RenderHandler(rt: RenderThread) : Handler() {
        private val renderThreadRef = WeakReference(rt)

        /**
         * A 64-bit nanosecond timestamp does not fit one int argument, so it is split into the
         * high 32 bits (arg1) and low 32 bits (arg2); handleMessage rejoins them.
         */
        fun sendFrame(timeStampNanos: Long) {
            sendMessage(
                obtainMessage(
                    MSG_FRAME, (timeStampNanos shr 32).toInt(), timeStampNanos.toInt()
                )
            )
            LogUtil.instance.logAlertWithTag("开始sendMessage","sssssssssss")
        }

        fun sendCleanup() {
            sendMessage(obtainMessage(MSG_CLEANUP))
        }

        fun sendStopMuxer() {
            sendMessage(obtainMessage(MSG_STOP_MUXER))
        }

        fun sendStop() {
            sendMessage(obtainMessage(MSG_STOP))
        }

        fun sendSize(format: Int, width: Int, height: Int) {
            sendMessage(obtainMessage(MSG_SIZE, width, height))
        }

        fun sendInit() {
            sendMessage(obtainMessage(MSG_INIT))
        }

        fun sendPause(b: Boolean) {
            sendMessage(obtainMessage(MSG_PAUSE, if(b) 1 else 0,0))
        }

        fun sendEnable(enableRecording: Boolean) {
            sendMessage(obtainMessage(MSG_ENABLE, if(enableRecording) 1 else 0, 0))
        }

        /**
         * Runs on the render thread's looper; messages arriving after the thread object has been
         * collected are logged and ignored.
         */
        override fun handleMessage(msg: Message) {
            val watTodo = msg.what
            val rt = renderThreadRef.get()
            if (rt == null) {
                Logger.t(TAG).e("RenderHandler.handleMessage: weak ref is null")
                return
            }
            when (watTodo) {
                MSG_FRAME -> {
                    LogUtil.instance.logAlertWithTag("开始handleMessage","sssssssssss")
                     // The low word is masked with 0xffffffff so a negative arg2 does not
                     // sign-extend over the high word; e.g. arg1 = 1, arg2 = -1 rebuilds
                     // 0x1FFFFFFFF.
                     rt.renderFrame(msg.arg1.toLong() shl 32 or (msg.arg2.toLong() and 0xffffffffL))
                }

                MSG_ENABLE -> rt.setRecording(msg.arg1 != 0)

                // stopRecorder quits this looper, so run() continues to releaseGl.
                MSG_STOP -> rt.stopRecorder()

                MSG_PAUSE -> rt.setPaused(msg.arg1 != 0)

                MSG_STOP_MUXER -> rt.stopMuxer()

                else -> throw RuntimeException("unknown message $watTodo")
            }
        }

        companion object {
            private const val MSG_INIT = 0
            private const val MSG_SIZE = 1
            private const val MSG_FRAME = 2
            private const val MSG_ENABLE = 3
            private const val MSG_CLEANUP = 5
            private const val MSG_STOP = 6
            private const val MSG_PAUSE = 7
            private const val MSG_STOP_MUXER = 8
        }
    }

    /**
     * Owns the EGL context and both window surfaces, whose GL calls belong on this thread; other
     * threads reach it through RenderHandler or SetupHandler.
     */
    class RenderThread @Throws(IOException::class) constructor(mainHandler: Handler, holder : WeakReference<SurfaceHolder>
                       , glRenderView: WeakReference<EglRenderView>, outputFile : File, refreshInterval: Long) : Thread() {
        var renderHandler: RenderHandler? = null
        var mainHandler: Handler
        /**
         * Holds milliseconds, not frames: the elapsed time of all earlier recording segments,
         * added up in setRecording(false).
         */
        private var pausedFrames = AtomicInteger(0)
        /**
         * Elapsed milliseconds of the current recording segment, written by postElapsedTime's
         * posted block.
         */
        private var frameCounter = AtomicInteger(0)
        private var isPaused = AtomicBoolean(false)
        var holderRef = holder
        var glViewRef = glRenderView
        var outputFile: File
        var videoEncoder: TextureMovieEncoder? = null
        var muxer: VideoEncoderCore? = null
        /**
         * Display frame period; renderFrame subtracts 3,000,000 from it and compares the result
         * with nanosecond latencies.
         */
        private val refreshInterval : Long

        private var recordingEnabled = false

        private var eglCore: EglCore? = null

        private var previewWindow: WindowSurface? = null
        private var recordWindow: WindowSurface? = null

        private lateinit var createOESTexture : GlTexture
        private lateinit var mProgram: ExternalTextureProgram
        private lateinit var shape: Shape
        private lateinit var texture: GlTexture
        /**
         * System.nanoTime of the last frame that passed the 40 ms throttle.
         */
        private var lastRenderNanos = 0L

        private var initialized = false
        private val initLock = Object()
        private val timeLock = Object()

        private var frameDropped = false
        private var hasDroppedFrame = false
        private var droppedCount = 0
        /**
         * Presentation time handed to the encoder: the vsync timestamp minus pausedTotal.
         */
        private var pauseOffset: Long = 0L
        /**
         * Sum of vsync gaps seen while state was STATE_PAUSED, removed from later presentation
         * times so paused stretches leave no gap in the video.
         */
        private var pausedTotal = 0L
        private var lastTimestamp = 0L

        /**
         * Wall-clock ms of the latest frame rendered while not recording; once recording starts it
         * stops moving, so now minus it is the current segment's elapsed time.
         */
        @Volatile
        var lastStartTime = 0L

        /**
         * Runs on the caller's thread before start(); the encoder core, and the input surface
         * initEnv wraps in recordWindow, must exist before the render thread runs.
         */
        init {
            this.mainHandler = mainHandler
            this.outputFile = outputFile
             muxer = VideoEncoderCore(
                height, width,
                2000000, outputFile, WeakReference(ActivityUtils.getTopActivity())
            )
            videoEncoder = TextureMovieEncoder(muxer!!)
            this.refreshInterval = refreshInterval
        }

        /**
         * rotateM multiplies onto the current matrix, so the shape is rotated 90 degrees about z
         * for the camera texture and reset to identity for the overlay; without the reset each
         * frame would stack another rotation.
         */
        private fun drawPreview(shape: Shape, program: ExternalTextureProgram, oesTex: GlTexture, tex: GlTexture) {
            Matrix.rotateM(shape.matrix, 0, 90f, 0f, 0f, 1f)
            program.drawFrame(shape, oesTex)

            Matrix.setIdentityM(shape.matrix, 0)
            program.drawFrame(shape, tex)
        }

        /**
         * Same two passes as drawPreview, except that the overlay goes through drawFrameCopy for
         * the encoder surface.
         */
        private fun drawRecordFrame(shape: Shape, program: ExternalTextureProgram, oesTex: GlTexture, tex: GlTexture) {
            Matrix.rotateM(shape.matrix, 0, 90f, 0f, 0f, 1f)
            program.drawFrame(shape, oesTex)

            Matrix.setIdentityM(shape.matrix, 0)
            program.drawFrameCopy(shape, tex)
        }

        /**
         * Runs on the render thread after its looper has quit.
         */
        private fun releaseGl() {
            GlUtil.checkGlError("releaseGl start")
            if (previewWindow != null) {
                previewWindow!!.release()
                previewWindow = null
            }
            recordWindow?.release()
            mProgram.releaseProgram()
            GlUtil.checkGlError("releaseGl done")
        }

        private var inputPaused = false

        fun setPaused(b: Boolean) {
            Logger.t(TAG).i("暂停输入 b = $b")
            inputPaused = b
        }

        /**
         * Repeated calls with the same value change nothing. Disabling folds the current segment's
         * elapsed ms into pausedFrames so the shown time resumes from there; enabling right after
         * a pause calls requestSync on the encoder.
         */
        fun setRecording(enableRecording: Boolean) {
            if(enableRecording == recordingEnabled ) {
                return
            }
            if (enableRecording) {
                if (previousState == STATE_PAUSED) {
                    videoEncoder?.requestSync()
                }
            } else {
                pausedFrames.set(pausedFrames.get() + frameCounter.get())
            }
            recordingEnabled = enableRecording
        }

        fun stopMuxer() {
            muxer?.markDone()
        }

        /**
         * Requests encoder release, clears both elapsed-time counters and quits the calling
         * thread's looper, which is the render thread when reached through MSG_STOP.
         */
        fun stopRecorder() {
            videoEncoder?.let { encoder ->
                Logger.t(TAG).d("stopping recorder, mVideoEncoder=$encoder")
                encoder.requestRelease()
                pausedFrames.set(0)
                frameCounter.set(0)
            }
            Looper.myLooper()?.quit()

        }

        /**
         * Blocks the caller until run() has finished initEnv; the loop guards against spurious
         * wakeups and interrupts are swallowed so the wait continues.
         */
        fun waitForInit() {
            synchronized(initLock) {
                while (!initialized) {
                    try {
                        initLock.wait()
                    } catch (ie: InterruptedException) { // keep waiting
                    }

                }
            }
        }

        /**
         * Both window surfaces share one EglCore, so the textures and program made while the
         * preview is current also serve recordWindow in renderFrame. They are created only if the
         * holder still yields a preview surface.
         */
        fun initEnv() {
            LogUtil.instance.logAlertWithTag("当前线程--" + currentThread().name, "zzzzzzzzzzzz")
            eglCore = EglCore.create()
            eglCore?.let { core ->
                recordWindow =
                    core.createManagedWindowSurface(muxer!!.inputSurface!!, true)

                holderRef.get()?.run {
                    previewWindow = core.createManagedWindowSurface(surface, false)
                }

                previewWindow?.let { win ->
                    win.makeCurrent()
                    // External texture whose SurfaceTexture the camera writes into, exposed
                    // through getSurfaceTexture.
                    createOESTexture = GlTexture.factory.create()
                    mProgram = ExternalTextureProgram()

                    shape = Shape()
                    // Second texture handed to the EglRenderView and drawn over the camera image.
                    texture = GlTexture.factory.create().apply {
                        glViewRef.get()?.setTexture(this)

                    }
                    core.enableBlend()
                    GLES20.glDisable(GLES20.GL_DEPTH_TEST)
                    GLES20.glDisable(GLES20.GL_CULL_FACE)
                    Logger.t(TAG).i("createEnv")
                }
            }
        }

        /**
         * Check order matters: pause accumulation runs for every vsync, even frames skipped
         * afterwards, so no paused time is lost; then the 40 ms throttle; then frames delivered
         * later than max after their vsync are dropped.
         */
        fun renderFrame(timeStampNanos: Long) {
            val currentTime = System.nanoTime()
            val diff = System.nanoTime() - timeStampNanos
            val runDiff = currentTime - lastRenderNanos
             // Example: a 16,666,666 ns interval gives max = 13,666,666 ns, so a frame handled 14
             // ms after its vsync is dropped.
             val max = refreshInterval-3000000
             val vsyncGap = timeStampNanos - lastTimestamp
             lastTimestamp = timeStampNanos

             if(VideoRecord.state == STATE_PAUSED){
                  pausedTotal += vsyncGap
             }
             LogUtil.instance.logAlert("--------------累计暂停（纳秒）:${pausedTotal}")
             if (runDiff < 40000000) {
                 // 渲染间隔小于 40 毫秒，跳过此帧
                 return
             }

             // Updated only past the throttle, so the 40 ms is measured from the last frame that
             // got through it.
             lastRenderNanos = currentTime
             if (diff > max) {
                 Logger.t(TAG).d("diff is ${diff / (1000 * 1000.0)} ms, max ${max / (1000 * 1000.0)}, skipping render")
                 frameDropped = false
                 hasDroppedFrame = true
                 droppedCount++
                 LogUtil.instance.logAlertWithTag("开始丢帧了","sssssssssss")
                 return
             }
            LogUtil.instance.logAlertWithTag("通过丢帧判断---${recordingEnabled}","sssssssssss")

            inputReady = true

            // While not recording, lastStartTime is refreshed on every rendered frame, so the next
            // segment's timer starts from the last preview-only frame.
            if (!recordingEnabled) {
                   synchronized(timeLock){
                      lastStartTime = System.currentTimeMillis()
                       Logger.t("CAONIDAYE").i("startRecordTime = $lastStartTime" )
                   }
                  frameDropped = false
                 drawPreview(shape, mProgram, createOESTexture, texture)
                 //更新预览
                  previewWindow?.let {
                      it.swapBuffers()
                      Logger.t(TAG).i("上屏")
                  }

             }else {
                 // Example: a vsync at 10,000,000,000 ns with 2,000,000,000 ns paused so far gives
                 // a presentation time of 8,000,000,000 ns.
                 pauseOffset = timeStampNanos - pausedTotal
                 postElapsedTime()
                 frameDropped = true
                 drawPreview(shape, mProgram, createOESTexture, texture)
                 //更新预览
                 previewWindow?.let {
                     it.swapBuffers()
                     Logger.t(TAG).i("上屏录制")
                 }
                 // The record pass needs the encoder surface current and a 1280 x 720 viewport;
                 // previewWindow and its viewport are restored afterwards so the next preview pass
                 // reaches the screen.
                 recordWindow!!.makeCurrent()
                 GLES20.glViewport(0, 0, height, width)
                 // The encoder is asked to drain before the new frame is submitted.
                 videoEncoder!!.requestDrain()
                 //绘制编码
                 drawRecordFrame(shape, mProgram, createOESTexture, texture)
                 recordWindow!!.setPresentationTime(pauseOffset)
                 recordWindow!!.swapBuffers()
                 previewWindow!!.makeCurrent()
                 GLES20.glViewport(0, 0, previewWindow!!.width, previewWindow!!.height)
             }

        }


        /**
         * Reads the segment's elapsed ms under timeLock and updates the UI on mainHandler.
         * recordTime = segment + earlier segments + 1; e.g. 5,000 + 30,000 + 1 = 35,001 ms, shown
         * as "00:35" and checked against the length limit.
         */
        private fun postElapsedTime() {
            synchronized(timeLock) {
                val diff = System.currentTimeMillis() - lastStartTime
                Logger.t("CAONIDAYE").i("diff = $diff" )
                mainHandler.post {
                    frameCounter.set(diff.toInt())
                    val recordTime =
                        frameCounter.get() + pausedFrames.get() + 1
                    stopIfTooLong(recordTime)
                    LiveDataBus.get().with("updateTime").value = formatTime(recordTime / 1000)
                }
            }
        }

        /**
         * Minutes are not capped at 59: 3,725 seconds gives "62:05".
         */
        fun formatTime(timeCount: Int):String{
            val minute = timeCount/60
            val second = timeCount%60
            val time = formatUnit(minute) + ":" + formatUnit(second)
            return if (time.isEmpty()) "00:00" else time
        }

        /**
         * Pads values below 10 with one leading zero, e.g. 7 gives "07".
         */
        fun formatUnit(timeTime : Int ): String { //格式化时间
            return if (timeTime < 10) {
                "0${timeTime}"
            } else {
                "$timeTime"
            }
        }

        /**
         * Runs on the render thread through SetupHandler. Rebuilds the preview window on the
         * holder's current surface plus the OES texture, program, shape and overlay texture; the
         * camera then needs the new SurfaceTexture. Does nothing before initEnv created eglCore.
         */
        fun setupSurface() {
            LogUtil.instance.logAlertWithTag("当前线程--" + Thread.currentThread().name, "zzzzzzzzzzzz")
            eglCore?.let {
                holderRef.get()?.run {
                    previewWindow?.release()
                    previewWindow = eglCore!!.createManagedWindowSurface(surface, false)
                }
                previewWindow?.let { win ->
                    win.makeCurrent()
                    createOESTexture = GlTexture.factory.create()
                    if (::mProgram.isInitialized) mProgram.releaseProgram()
                    mProgram = ExternalTextureProgram()
                    shape = Shape()
                    texture = GlTexture.factory.create().apply {
                        glViewRef.get()?.setTexture(this)

                    }
                }
            }
        }

        fun getHandler(): RenderHandler? {
            return renderHandler
        }

        /**
         * Looper.prepare must come before both handlers so they bind to this thread. initialized
         * is set and notified only after initEnv, which waitForInit relies on; Looper.loop blocks
         * until stopRecorder quits it, then GL is released.
         */
        override fun run() {
            super.run()
            Looper.prepare()
            handler = SetupHandler(WeakReference(this))
            renderHandler = RenderHandler(this)
            initEnv()
            synchronized(initLock) {
                initialized = true
                initLock.notify()  // signal waitForInit()
            }
            Looper.loop()
            Logger.t(TAG).d("looper quit")
            releaseGl()
            synchronized(initLock) {
                initialized = false
            }
        }

        fun getSurfaceTexture(): SurfaceTexture {
            return createOESTexture.surfaceTexture!!
        }
    }

     /**
      * totalTime is in ms; e.g. 1,501,001 ms gives 1501 - 1 = 1500 seconds, which reaches the
      * limit and stops recording.
      */
     private fun stopIfTooLong(totalTime : Int){
         var timeCount = totalTime / 1000 -1
         if(timeCount >= 1500)  //25分钟
             stopRecording()
    }

    /**
     * Removes the vsync callback first so no further frames are queued, then has the render thread
     * release the encoder and quit; throws if startRecord never ran.
     */
    fun stopRecording() {
        Choreographer.getInstance().removeFrameCallback(this)
        renderThread!!.renderHandler?.sendStop()
        updateState(STATE_STOPPED)
    }

     /**
      * previousState lets setRecording tell a resume after a pause from a first start.
      */
     fun updateState(newState: Int) {
        previousState = state
        state = newState
    }


    /**
     * Re-posts itself so it fires on every vsync; once no render handler exists it stops
     * re-posting and the chain ends.
     */
    override fun doFrame(frameTimeNanos: Long) {
        renderThread?.renderHandler?.let { handler ->
            Logger.t(TAG).d("VideoRecord doFrame")
            LogUtil.instance.logAlertWithTag("zzzzzzzzzzzz",frameTimeNanos.toString())
            Choreographer.getInstance().postFrameCallback(this)
            handler.sendFrame(frameTimeNanos)
        }
    }

    /**
     * State is updated on the calling thread before MSG_ENABLE is queued, so setRecording sees
     * previousState as the state before this call.
     */
    fun enableRecord(b: Boolean) {
        Logger.t(TAG).i("enableRecode = $b" )
        if (b)
            updateState(STATE_RECORDING)
        else
            updateState(STATE_PAUSED)
        renderThread!!.renderHandler?.sendEnable(b)
    }

    /**
     * Needs a thread with a Looper, as Choreographer.getInstance is per thread. Blocks until the
     * render thread has set up EGL, so getSurfaceTexture is usable once this returns.
     */
    @Throws(IOException::class)
    fun startRecord(
        context : AppCompatActivity,
        holder: SurfaceHolder,
        glRenderView: EglRenderView,
        mainHandler: Handler
    ) {
        // Named by the current time in ms with an .mp4 suffix, in the app's schedule temp
        // directory.
        outputFile = File(AppPrefs.instance.getScheduleTempDir(), System.currentTimeMillis().toString() + ".mp4")
        FileUtils.createOrExistsFile(outputFile)
        val holderRef = WeakReference(holder)
        val glViewRef = WeakReference(glRenderView)
        val refreshInterval = DisplayUtils.getRefreshInterval(context)
        renderThread = RenderThread(mainHandler, holderRef, glViewRef, outputFile!!,refreshInterval)
        renderThread?.run {
            start()
            waitForInit()
        }
        updateState(STATE_STARTING)
        Choreographer.getInstance().postFrameCallback(this)
    }

    fun isRecording(): Boolean {
        return state == STATE_RECORDING
    }

    fun isActive(): Boolean {
        val s = state
        return s == STATE_RECORDING || s == STATE_PAUSED
    }

    /**
     * With enableRecode true, vsync delivery stops and no frames reach the render thread; false
     * posts the callback again.
     */
    fun pauseInput(enableRecode: Boolean) {
        if (inputReady) {
            Logger.t(TAG).i("pauseAllInput enableRecode = $enableRecode" )
            if (enableRecode) {
                Choreographer.getInstance().removeFrameCallback(this)
            } else {
                Choreographer.getInstance().postFrameCallback(this)
            }
        } else {
            Logger.t(TAG).i("pauseAllInput enableRecode = false" )
        }
    }

    /**
     * The message's what value is ignored: SetupHandler answers every message by calling
     * setupSurface on the render thread.
     */
    fun sendFlushMessage() {
        handler?.run {
            sendEmptyMessage(0)
        }
    }
}
