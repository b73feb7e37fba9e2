/*
 * Plays one video source through Android's MediaPlayer, using its own prepared, playing and
 * preparing flags to decide whether each call reaches the player. setDataSource drops any previous
 * player, builds a fresh one with this object as its callback target, attaches the stored surface
 * and prepares asynchronously. onPrepared then marks the player ready, restores any saved position
 * and starts playback. On a player error, onError saves the position and retry reloads the same
 * source, giving up after repeated failures. State changes go to one optional PlayStateListener.
 */
package app.media.player;

import android.media.MediaPlayer;
import android.os.Build;
import android.view.Surface;

import java.io.IOException;

/**
 * Implementation of {@link VideoPlayerBase} that wraps {@link MediaPlayer}.
 *
 * <p>Retries loading the source a few times on error.</p>
 */
public class VideoPlayer extends VideoPlayerBase implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnVideoSizeChangedListener,
        MediaPlayer.OnInfoListener {

    private MediaPlayer mediaPlayer;

    private Surface surface;

    /**
     * Last requested path: retry reloads it, and setDataSource compares against it to spot a
     * repeat request.
     */
    private String dataSource;

    private boolean prepared = false;
    private boolean playing = false;

    /**
     * Reload attempts since the last successful prepare; onPrepared sets it back to 0.
     */
    private int retryCount = 0;
    /**
     * Playback position in milliseconds, captured in onError and reapplied in onPrepared; 0 means
     * there is nothing to restore.
     */
    private int pendingSeekPosition = 0;

    // Set while a source is being prepared; further loads are ignored meanwhile
    private boolean preparing = false;

    private PlayStateListener playStateListener;

    /**
     * Creates a new MediaPlayer and attaches all listeners.
     */
    private void createMediaPlayer() {
        // This object receives every player callback, and those callbacks drive the prepared and
        // preparing flags and the listener notifications.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setScreenOnWhilePlaying(true);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(VideoPlayer.this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnInfoListener(this);
    }

    private void retry() {
        // Cleared first because setDataSource ignores calls while preparing is set.
        preparing = false;
        // retryCount starts at 0 and is checked before it is incremented, so the values 0 through
        // 3 pass: up to four reloads happen before the player is released and onError is reported.
        if (retryCount <= 3) {
            retryCount++;
            // reset clears prepared, so the same-source shortcut in setDataSource is skipped and a
            // full reload happens.
            reset();
            setDataSource(dataSource);
            return;
        }
        release();
        if (playStateListener != null) {
            playStateListener.onError();
        }
    }

    @Override
    public int getCurrentPosition() {
        // Returns 0 until preparation finishes, instead of querying a MediaPlayer that has no
        // media ready.
        if (prepared && mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public int getDuration() {
        if (prepared && mediaPlayer != null) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public PlayStateListener getPlayStateListener() {
        return playStateListener;
    }

    @Override
    public int getVideoHeight() {
        if (mediaPlayer != null && prepared) {
            return mediaPlayer.getVideoHeight();
        }
        return 0;
    }

    @Override
    public int getVideoWidth() {
        if (mediaPlayer != null && prepared) {
            return mediaPlayer.getVideoWidth();
        }
        return 0;
    }

    @Override
    public boolean isPlaying() {
        // Reports the local flag set by start, pause and stop; MediaPlayer is not queried.
        return playing;
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public void pause() {
        if (prepared && mediaPlayer != null) {
            playing = false;
            mediaPlayer.pause();
            if (playStateListener != null) {
                playStateListener.onPause();
            }
        }
    }

    /**
     * Pauses like pause but sends no onPause notification.
     */
    @Override
    public void pauseQuietly() {
        if (prepared && mediaPlayer != null) {
            playing = false;
            mediaPlayer.pause();
        }
    }

    @Override
    public void setDataSource(String path) {
        // Null paths are ignored, and so are calls made during an async prepare, so a second load
        // does not begin while one is in flight.
        if (path == null || preparing) {
            return;
        }
        // If the same source is already loaded, just resume
        if (dataSource != null && path.equals(dataSource) && prepared) {
            start();
            return;
        }

        dataSource = path;
        // A new source always gets a new MediaPlayer: stop and release drop the old one and null
        // the field, so the next check creates one.
        if (mediaPlayer != null) {
            stop();
            release();
        }

        if (mediaPlayer == null) {
            createMediaPlayer();
        }

        // Set before prepareAsync so that loads arriving before onPrepared are ignored; the catch
        // clears it again if loading fails.
        preparing = true;
        // The surface saved by setSurface is attached here, before preparation.
        mediaPlayer.setSurface(surface);
        try {
            mediaPlayer.setDataSource(dataSource);
            // Returns at once; the outcome arrives later through onPrepared or onError.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // A failure at this point reports onError directly, without going through retry.
            e.printStackTrace();
            preparing = false;
            if (playStateListener != null) {
                playStateListener.onError();
            }
        }
    }

    @Override
    public void release() {
        // reset clears the flags first; the native player is then freed and the field nulled, so
        // setDataSource builds a new one.
        reset();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void reset() {
        prepared = false;
        playing = false;
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    @Override
    public void seekTo(long position) {
        // Clamps to the range 0 to duration before the int cast; with a 60000 ms duration, -5
        // becomes 0 and 90000 becomes 60000.
        if (prepared && mediaPlayer != null) {
            if (position < 0) {
                position = 0;
            }
            if (position > mediaPlayer.getDuration()) {
                position = mediaPlayer.getDuration();
            }
            mediaPlayer.seekTo((int) position);
        }
    }

    @Override
    public void seekToWithMode(long position, int mode) {
        if (!prepared || mediaPlayer == null) {
            return;
        }

        // Same clamping as seekTo.
        if (position < 0) {
            position = 0;
        }
        if (position > mediaPlayer.getDuration()) {
            position = mediaPlayer.getDuration();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mediaPlayer.seekTo((int) position, mode);
        } else {
            // Fallback: mode ignored on API < 26
            mediaPlayer.seekTo((int) position);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
        // While not prepared, the surface is only stored, and it is attached on the next
        // setDataSource call.
        if (mediaPlayer != null && prepared) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (playStateListener != null) {
            playStateListener.onCompletion();
        }
        // Rewinds after notifying, so a later start plays from the beginning.
        seekTo(0L);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // The position is saved only when prepared, because getCurrentPosition returns 0
        // otherwise.
        if (prepared) {
            pendingSeekPosition = getCurrentPosition();
        }
        retry();
        // Returning true keeps MediaPlayer from also calling onCompletion for this error.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (playStateListener != null) {
            // The listener decides whether the info event counts as handled; with no listener,
            // false is returned.
            return playStateListener.onInfo(mp, what, extra);
        }
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        retryCount = 0;
        preparing = false;
        // prepared is set before seeking and starting, because seekTo and start both do nothing
        // while it is false.
        prepared = true;
        if (pendingSeekPosition > 0) {
            seekTo(pendingSeekPosition);
            pendingSeekPosition = 0;
        }
        start();
        if (playStateListener != null) {
            playStateListener.onPrepared();
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (playStateListener != null) {
            playStateListener.onVideoSizeChanged(mp, width, height);
        }
    }

    @Override
    public void start() {
        if (prepared && mediaPlayer != null) {
            playing = true;
            mediaPlayer.start();
            if (playStateListener != null) {
                playStateListener.onStart();
            }
        }
    }

    @Override
    public void stop() {
        if (prepared && mediaPlayer != null) {
            playing = false;
            // With prepared cleared, start and seekTo do nothing and the getters return 0 until a
            // new source is prepared.
            prepared = false;
            mediaPlayer.stop();
        }
    }

    @Override
    public void togglePlayback() {
        if (isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    @Override
    public void setOnPlayStateChangedListener(PlayStateListener listener) {
        this.playStateListener = listener;
    }
}
