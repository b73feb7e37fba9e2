/*
 * Bottom control bar for a video player, with a seek bar, current and total time labels, a play
 * button and an optional thin progress bar, all driven by the VideoPlayerBase given to
 * setController. While the video plays, progressUpdater reads the player position and reposts
 * itself so that ticks fall near each whole second. startUpdating and stopUpdating use the
 * updating flag so that only one chain of posts runs at a time. Dragging the seek bar sets
 * tracking, which halts updates and pauses the player; the player seeks as the thumb moves, and on
 * release it seeks to the closest frame, refreshes the bar and restarts playback. setController
 * must run before any method that reads the player.
 */
package com.zhihu.matisse.mediaplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zhihu.matisse.R;

import java.util.Locale;

import app.media.player.VideoPlayerBase;

public class BottomControlView extends FrameLayout
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Null until setController; refreshProgress, onClick and the seek bar callbacks use it without
     * a null check.
     */
    public VideoPlayerBase controller;

    private LinearLayout bottomContainer;
    private SeekBar seekBar;
    private TextView totalTimeView;
    private TextView currTimeView;
    private ImageView playButton;
    private ProgressBar bottomProgress;
    /**
     * When true, hiding the controls leaves the thin bottomProgress bar visible in their place.
     */
    private boolean showProgressBar = false;

    /**
     * True from the start to the end of a seek bar drag; while set, progress updates are ignored
     * and the controls cannot be hidden.
     */
    private boolean tracking;
    /**
     * Whether a progressUpdater chain is currently posted.
     */
    private boolean updating = false;

    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            final int currentPosition = refreshProgress();
            // Ends the chain once playback stops and clears the flag, so a later startUpdating can
            // post again.
            if (controller == null || !(controller.isPlaying())) {
                setUpdating(BottomControlView.this, false);
                return;
            }
            // Aligns the next tick to the next whole second: at position 2300 ms the delay is 700
            // ms, so the next run lands near 3000.
            int delay = 1000 - currentPosition % 1000;
            delay = (int) (delay / 1.0f);
            postDelayed(this, delay);
        }
    };

    public BottomControlView(@NonNull Context context) {
        super(context);
        // Starts hidden; setControlsVisible(true, ...) makes it visible.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        bottomContainer = findViewById(R.id.bottom_container);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeView = findViewById(R.id.total_time);
        currTimeView = findViewById(R.id.curr_time);
        playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);
        bottomProgress = findViewById(R.id.bottom_progress);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            seekBar.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * Same setup as the single-argument constructor.
     */
    public BottomControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        bottomContainer = findViewById(R.id.bottom_container);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeView = findViewById(R.id.total_time);
        currTimeView = findViewById(R.id.curr_time);
        playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);
        bottomProgress = findViewById(R.id.bottom_progress);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            seekBar.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * Same setup as the single-argument constructor.
     */
    public BottomControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        bottomContainer = findViewById(R.id.bottom_container);
        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        totalTimeView = findViewById(R.id.total_time);
        currTimeView = findViewById(R.id.curr_time);
        playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);
        bottomProgress = findViewById(R.id.bottom_progress);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            seekBar.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        }
    }

    public void onVisibilityChanged(int visibility) {
    }

    public View getView() {
        return this;
    }

    /**
     * Truncates to whole seconds: 3725000 ms gives "1:02:05", and 65000 ms gives "01:05", with no
     * hours field when the hours are zero.
     */
    public static String formatTime(int timeMs) {
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        }
    }

    public void setController(@NonNull VideoPlayerBase controller) {
        this.controller = controller;
    }

    /**
     * Keeps the updater chain and the play button's selected state in step with the requested play
     * state.
     */
    public void setPlaying(boolean isPlaying) {
        if (isPlaying) {
            startUpdating();
            playButton.setSelected(true);
        } else {
            stopUpdating();
            playButton.setSelected(false);
        }
    }

    /**
     * Showing syncs the play button with the player and swaps the thin bar for the full controls;
     * hiding is refused while the user is dragging.
     */
    public void setControlsVisible(boolean visible, Animation anim) {
        if (visible) {
            if (controller != null) {
                if (controller.isPlaying()) {
                    playButton.setSelected(true);
                } else {
                    playButton.setSelected(false);
                }
            }
            setVisibility(VISIBLE);
            bottomContainer.setVisibility(VISIBLE);
            if (null != anim) {
                bottomContainer.startAnimation(anim);
            }
            if (showProgressBar) {
                bottomProgress.setVisibility(GONE);
            }
        } else {
            if (tracking) return;
            if (showProgressBar) {
                // Only the controls are hidden, so the thin progress bar stays on screen.
                bottomContainer.setVisibility(GONE);
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
            if (null != anim) {
                bottomContainer.startAnimation(anim);
            }
            // Fades the thin progress bar in over 300 ms as the full controls go away.
            if (showProgressBar) {
                bottomProgress.setVisibility(VISIBLE);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                alphaAnimation.setDuration(300);
                bottomProgress.startAnimation(alphaAnimation);
            }
        }
    }

    /**
     * Returns the position so the updater can align its next tick to it.
     */
    public int refreshProgress() {
        int position = controller.getCurrentPosition();
        final int duration = controller.getDuration();
        updateProgress(duration, position);
        return position;
    }

    public void updateProgress(int duration, int position) {
        // Skips player updates during a drag so the thumb is not pulled back under the user's
        // finger.
        if (tracking) return;

        // Snaps to the end within the last 500 ms: with a duration of 10000 and a position of
        // 9600, both the bar and the label show the full duration.
        if (position + 500 >= duration) {
            position = duration;
        }

        if (seekBar != null) {
            // A duration of zero or below disables seeking and leaves both bars where they were,
            // which also avoids dividing by zero.
            if (duration > 0) {
                seekBar.setEnabled(true);
                // Maps time onto the bar's range: position 2500 of duration 10000 with a max of
                // 1000 gives 250.
                int percents = (int) (position * 1.0 / duration * seekBar.getMax());
                seekBar.setProgress(percents);
                bottomProgress.setProgress(percents);
            } else {
                seekBar.setEnabled(false);
            }
            // The secondary (buffered) progress is always shown as full.
            seekBar.setSecondaryProgress(seekBar.getMax());
            bottomProgress.setSecondaryProgress(bottomProgress.getMax());
        }
        if (totalTimeView != null) {
            totalTimeView.setText(formatTime(duration));
        }
        if (currTimeView != null) {
            currTimeView.setText(formatTime(position));
        }
    }

    public int getLayoutId() {
        return R.layout.player_layout_bottom_control_view;
    }

    public void setShowProgressBar(boolean showProgressBar) {
        this.showProgressBar = showProgressBar;
    }

    public void startUpdating() {
        if (updating) return;
        post(progressUpdater);
        updating = true;
    }

    public void stopUpdating() {
        if (!updating) return;
        removeCallbacks(progressUpdater);
        updating = false;
    }

    @Override
    public void onClick(View view) {
        // Toggles playback and then reads the state back from the player, so the button reflects
        // what actually happened.
        if (view.getId() == R.id.iv_play) {
            controller.togglePlayback();
            setPlaying(controller.isPlaying());
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Ignores changes made by setProgress in updateProgress; only drags by the user seek.
        if (!fromUser) return;
        long duration = controller.getDuration();
        // Computed in long so that a long duration multiplied by the progress value does not
        // overflow int before the division.
        long newPosition = (duration * progress) / this.seekBar.getMax();
        if (currTimeView != null) {
            currTimeView.setText(formatTime((int) newPosition));
        }
        controller.seekTo((int) newPosition);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        tracking = true;
        stopUpdating();
        controller.pauseQuietly();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = controller.getDuration();
        // Converts the final thumb position back to milliseconds the same way onProgressChanged
        // does.
        long newPosition = (duration * seekBar.getProgress()) / this.seekBar.getMax();
        // SEEK_CLOSEST lands on the exact frame for the final position, rather than only the
        // nearby positions of the live seeks.
        controller.seekToWithMode((int) newPosition, MediaPlayer.SEEK_CLOSEST);
        // Must be cleared before refreshProgress, or updateProgress would return early and leave
        // the labels stale.
        tracking = false;
        refreshProgress();
        controller.start();
    }

    /**
     * Static setter the runnable uses to clear the flag when playback has stopped.
     */
    public static boolean setUpdating(BottomControlView controlView, boolean flag) {
        controlView.updating = flag;
        return flag;
    }
}
