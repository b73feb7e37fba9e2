// Stand-in for VideoProcessor (com.github.yellowcath:VideoProcessor, not served here). Re-encoding needs the
// device's MediaCodec, which this JVM has not: process() copies the input unchanged to the output (no speed, rate
// or bitrate change) and reports progress 1 when done; mixAudioTrack likewise copies the video input, with no music.
package com.hw.videoprocessor;

import android.content.Context;

import com.hw.videoprocessor.util.VideoProgressListener;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class VideoProcessor {
    private VideoProcessor() {
    }

    public static Processor processor(Context context) {
        return new Processor();
    }

    public static void mixAudioTrack(Context context, MediaSource videoInput, MediaSource audioInput, String output,
                                     Integer startTimeMs, Integer endTimeMs, int videoVolume, int aacVolume,
                                     float fadeInSec, float fadeOutSec, VideoProgressListener listener) throws IOException {
        new Processor().input(videoInput.inputPath).output(output).progressListener(listener).process();
    }

    /** A media file given by its path. */
    public static class MediaSource {
        public final String inputPath;

        public MediaSource(String inputPath) {
            this.inputPath = inputPath;
        }
    }

    public static final class Processor {
        private String input;
        private String output;
        private VideoProgressListener listener;

        public Processor input(String path) {
            input = path;
            return this;
        }

        public Processor output(String path) {
            output = path;
            return this;
        }

        public Processor frameRate(int frameRate) {
            return this;
        }

        public Processor bitrate(int bitrate) {
            return this;
        }

        public Processor speed(Float speed) {
            return this;
        }

        public Processor changeAudioSpeed(boolean change) {
            return this;
        }

        public Processor progressListener(VideoProgressListener listener) {
            this.listener = listener;
            return this;
        }

        public void process() throws IOException {
            Files.copy(new File(input).toPath(), new File(output).toPath(), StandardCopyOption.REPLACE_EXISTING);
            if (listener != null) {
                listener.onProgress(1f);
            }
        }
    }
}
