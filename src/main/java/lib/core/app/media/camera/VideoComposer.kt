package lib.core.app.media.camera

import android.content.Context
import com.hw.videoprocessor.VideoProcessor
import com.hw.videoprocessor.util.VideoProgressListener

/** Lays a music track under a video, writing the result to a new file. */
class VideoComposer {
    /**
     * Mixes [audio] into [video] between [startTimeMs] and [endTimeMs] and writes [output].
     * [withProcessedVideo] and [withProcessedAudio] are the video's and the music's volume (0 to 100);
     * [scaleX] and [scaleY] are the music's fade-in and fade-out in seconds. [listener] is told the
     * progress, 0 to 1.
     */
    fun mixAudioTrack(
        context: Context,
        video: VideoProcessor.MediaSource,
        audio: VideoProcessor.MediaSource,
        output: String,
        startTimeMs: Int,
        endTimeMs: Int,
        withProcessedVideo: Int,
        withProcessedAudio: Int,
        scaleX: Float,
        scaleY: Float,
        listener: VideoProgressListener?,
    ) {
        VideoProcessor.mixAudioTrack(
            context, video, audio, output, startTimeMs, endTimeMs,
            withProcessedVideo, withProcessedAudio, scaleX, scaleY, listener
        )
    }
}
