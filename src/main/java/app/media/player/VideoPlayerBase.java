/*
 * Declares the operations a video player exposes: loading a source, playback control, seeking,
 * surface binding, size and position queries, and release. It also declares the PlayStateListener
 * callbacks a player uses to report preparation, start, pause, completion, error, info and size
 * changes. VideoPlayer implements it over MediaPlayer; in that implementation, the position,
 * duration and size queries return 0 until a source is prepared.
 */
package app.media.player;

import android.media.MediaPlayer;
import android.view.Surface;

/**
 * Base class for video players.
 */
public abstract class VideoPlayerBase {

    public abstract int getCurrentPosition();

    public abstract int getDuration();

    public abstract PlayStateListener getPlayStateListener();

    public abstract int getVideoHeight();

    public abstract int getVideoWidth();

    public abstract boolean isPlaying();

    public abstract boolean isPrepared();

    public abstract void pause();

    public abstract void pauseQuietly();

    public abstract void setDataSource(String dataSource);

    public abstract void release();

    public abstract void reset();

    public abstract void seekTo(long position);

    public abstract void seekToWithMode(long position, int mode);

    public abstract void setSurface(Surface surface);

    public abstract void setOnPlayStateChangedListener(PlayStateListener listener);

    public abstract void start();

    public abstract void stop();

    public abstract void togglePlayback();

    /**
     * Listener for player state changes.
     */
    public interface PlayStateListener {

        public abstract void onPrepared();

        public abstract void onCompletion();

        public abstract void onError();

        /**
         * The returned boolean tells whether the event was handled; VideoPlayer passes it straight
         * back to MediaPlayer.
         */
        public abstract boolean onInfo(MediaPlayer mp, int what, int extra);

        public abstract void onPause();

        public abstract void onStart();

        public abstract void onVideoSizeChanged(MediaPlayer mp, int width, int height);
    }
}
