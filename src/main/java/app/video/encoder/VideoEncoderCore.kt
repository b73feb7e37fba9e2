/*
 * Sets up an H.264 encoder with surface input, VBR, 30 fps and a 5-second key-frame interval, plus
 * an MP4 muxer for the output file. Frames drawn into inputSurface are pulled out by drainEncoder,
 * which starts the muxer on the first format change and writes each sample with its timestamp
 * shifted by an accumulated offset. When pendingSync is set, the next data buffer collapses the
 * time gap since the last written frame to 10 ms and flushes the encoder. releaseEncoder stops the
 * codec, then the muxer, and posts finishRecord.
 */
package app.video.encoder

import android.content.Context
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaMuxer
import android.view.Surface
import android.widget.Toast
import com.solnevik.schedule.im_lib.event.LiveDataBus
import java.io.File
import java.lang.ref.WeakReference
import java.nio.ByteBuffer

/**
 * 实时编码
 */
class VideoEncoderCore(
    width: Int,
    height: Int,
    bitRate: Int,
    outputFile: File,
    val context: WeakReference<Context>?
) {

    /**
     * Dequeue timeout in microseconds (10 ms), passed to dequeueOutputBuffer on every loop turn.
     */
    val timeoutUs: Int = 10000 // 10ms
    private var bufferInfo: MediaCodec.BufferInfo? = null
    private var encoder: MediaCodec? = null
    var inputSurface: Surface
    private var muxer: MediaMuxer? = null
    private var trackIndex = -1
    private var muxerStarted = false
    /**
     * Set through TextureMovieEncoder's sync message; the next buffer carrying data in
     * drainEncoder consumes it and clears it.
     */
    var pendingSync = false

    /**
     * ptsOffset is subtracted from every raw timestamp before writing; lastPts holds the raw
     * timestamp of the last non-sync data buffer.
     */
    private var ptsOffset = 0L
    private var lastPts = 0L

    init {
        bufferInfo = MediaCodec.BufferInfo()

        val format = MediaFormat.createVideoFormat(MIME_TYPE, width, height)

        format.setInteger(
            MediaFormat.KEY_COLOR_FORMAT,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
        )

        // KEY_BITRATE_MODE属性(编码模式)， BITRATE_MODE_VBR ： 可变码率
        format.setInteger(
            MediaFormat.KEY_BITRATE_MODE,
            MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR
        )
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate)

        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE)
        // 关键帧间隔, 此值表示5秒出现一次关键帧
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, IFRAME_INTERVAL)

        // 根据MIME类型创建MediaCodec编解码器
        encoder = MediaCodec.createEncoderByType(MIME_TYPE)
        encoder!!.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        // 创建一个输入surface(Surface 作为输入数据)
        inputSurface = encoder!!.createInputSurface()
        // Start the encoder
        encoder?.start()

        // The muxer is created here but started only when the encoder reports its output format in
        // drainEncoder.
        muxer = MediaMuxer(outputFile.toString(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
    }


    /**
     * Loops until no output is ready (normal call) or until the end-of-stream buffer arrives
     * (endOfStream true); at end of stream INFO_TRY_AGAIN_LATER just retries, so the call waits
     * for the codec to finish.
     */
    fun drainEncoder(endOfStream: Boolean) {
        if (endOfStream) {
            // 当您调用时，signalEndOfInputStream()编码器会输入Surface并将最后提交的帧标记为EOS。
            encoder!!.signalEndOfInputStream()
        }

        // 获取输出流
        var encoderOutputBuffers = encoder!!.outputBuffers
        while (true) {
            // 预期的未显示缓存区索引
            val encoderStatus = encoder!!.dequeueOutputBuffer(bufferInfo!!, timeoutUs.toLong())
            when (encoderStatus) {
                MediaCodec.INFO_TRY_AGAIN_LATER -> {
                    // 重试中
                    if (!endOfStream)
                        return
                }
                MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED ->
                    // not expected for an encoder
                    encoderOutputBuffers = encoder!!.outputBuffers

                // The first format change adds the single video track and starts the muxer, which
                // must happen before any sample is written; if the muxer had already started, a
                // toast is shown and the repeated addTrack and start are attempted inside the try.
                MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                    if (muxerStarted) {
                        context?.get()?.let {
                            Toast.makeText(it, "录制视频异常，退出重新试试吧~", Toast.LENGTH_SHORT)
                                .show()
                        }
                    }

                    val newFormat = encoder!!.outputFormat
                    try {
                        muxer?.apply {
                            trackIndex = this.addTrack(newFormat)
                            this.start()
                            muxerStarted = true
                        }
                    } catch (e: Exception) {

                    }
                }

                else ->
                    // 获取当前的输出buffer索引, 此处使用的ByteBuffer的形式
                    if (encoderStatus < 0) {
                        // 其他负值状态忽略，继续读取
                    } else { // encoderStatus >= 0
                        // 获取编码数据
                        val encodedData: ByteBuffer? = encoderOutputBuffers[encoderStatus]
                        if (encodedData == null) {
                            throw RuntimeException("encoderOutputBuffer $encoderStatus was null")
                        }

                        // Size is set to 0 so the write block below is skipped, while the buffer
                        // is still released.
                        if (bufferInfo!!.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) {
                            // The codec config data was pulled out and fed to the muxer when we got
                            // the INFO_OUTPUT_FORMAT_CHANGED status.  Ignore it.
                            bufferInfo!!.size = 0
                        }

                        if (bufferInfo!!.size != 0) {// size 为 0 就不写了
                            // Data arriving before the format change would have no track to go to,
                            // so drainEncoder aborts.
                            if (!muxerStarted) {
                                throw RuntimeException("muxer hasn't started")
                            }

                            // 需要同步时：累加时间偏移，清空编码器后结束本次读取
                            if (pendingSync) {
                                pendingSync = false
                                // The sync frame itself is not written, and the loop ends after
                                // flushing. Example: with lastPts 1,000,000, ptsOffset 0 and a
                                // sync frame at 3,000,000, ptsOffset becomes 1,990,000; the next
                                // frame at raw 3,033,333 is written at 1,043,333, so the paused
                                // interval shrinks to 10 ms plus the normal frame spacing.
                                ptsOffset += bufferInfo!!.presentationTimeUs - lastPts - 10000
                                encoder?.flush()
                                break
                            } else {
                                lastPts = bufferInfo!!.presentationTimeUs
                            }
                            // Uses the raw timestamp just stored in lastPts, so each written time
                            // is the raw time minus the accumulated offset.
                            bufferInfo!!.presentationTimeUs = lastPts - ptsOffset

                            // 调整一下编码数据的偏移量
                            encodedData.position(bufferInfo!!.offset)// 写入文件需要
                            encodedData.limit(bufferInfo!!.offset + bufferInfo!!.size)

                            try {
                                muxer?.writeSampleData(trackIndex, encodedData, bufferInfo!!)
                            } catch (e: Exception) {

                            }
                        }

                        // 编码完当前帧，缓存区清空并准备下一次写入
                        encoder!!.releaseOutputBuffer(encoderStatus, false)

                        // 如果到了文件末尾，处理结束
                        if (bufferInfo!!.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                            break
                        }
                    }
            }
        }
    }

    fun markDone() {
    }

    /**
     * Releases encoder resources.
     */
    fun releaseEncoder() {
        // The encoder is stopped before the muxer. If any step throws, the later steps are skipped,
        // except that the muxer is still released, and finishRecord is not posted.
        try {
            try {
                encoder?.stop()
                encoder?.release()
                encoder = null
                muxer?.stop()
            } finally {
                muxer?.release()
                muxer = null
            }
            LiveDataBus.get().with("finishRecord").postValue(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val TAG = "VideoEncoder"
        private const val VERBOSE = true

        // parameters for the encoder
        private const val MIME_TYPE = "video/avc" // H.264 Advanced Video
        private const val FRAME_RATE = 30 // 30fps
        private const val IFRAME_INTERVAL = 5 // 关键帧间隔(秒)

        const val AUDIO_MAX_INPUT_SIZE = 12

        const val CHANNEL_COUNT = 2

        const val AUDIO_MIME_TYPE = MediaFormat.MIMETYPE_AUDIO_AAC

        /**
         * Audio bit rate in bits per second.
         */
        const val AUDIO_BIT_RATE = 256000

        /**
         * Sample rate in Hz.
         */
        const val AUDIO_SAMPLE_RATE = 44100

        /**
         * Audio channel count. 1:mono 2:stereo
         */
        const val AUDIO_CHANNEL_COUNT = CHANNEL_COUNT
    }
}
