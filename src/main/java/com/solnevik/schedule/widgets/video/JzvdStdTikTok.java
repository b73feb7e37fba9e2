/*
 * A video player built on JzvdStd that hides the stock top and bottom bars and uses its own start
 * button, which changes icon by playback state. The base player calls the overridden hooks for
 * setup, state changes, progress and control visibility. Each hook adjusts the views and then
 * passes the event to one of two optional listeners: VideoCallBack gets play and pause, and
 * OnPreviewListener gets progress, control show and hide, and completion. allowedPlay decides
 * whether onPrepared starts playback, so it must be set before preparation finishes.
 */
package com.solnevik.schedule.widgets.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

import com.solnevik.schedule.R;

import app.push.ToastHelper;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class JzvdStdTikTok extends JzvdStd {

    private static final String TAG = "";

    /**
     * Receives play and pause changes; while null, those events are not forwarded.
     */
    private VideoCallBack videoCallBackListener;
    /**
     * Receives progress, control visibility and completion events; every call site checks for null
     * first.
     */
    private OnPreviewListener listener;

    /**
     * Defaults to true, so playback starts as soon as preparation ends; false leaves the media
     * prepared but not started.
     */
    private boolean allowedPlay = true;

    public JzvdStdTikTok(Context context) {
        super(context);
    }

    public JzvdStdTikTok(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The base setup runs first so the views exist before they are hidden and restyled; the poster
     * is fitted inside the view without cropping.
     */
    @Override
    public void init(Context context) {
        super.init(context);
        startButton.setVisibility(INVISIBLE);
        bottomProgressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.jz_bottom_progress));

        bottomContainer.setVisibility(View.GONE);
        topContainer.setVisibility(View.GONE);

        bottomProgressBar.setVisibility(View.GONE);

        posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    /**
     * The base toggle can reveal the bars, so hiding them again afterwards keeps them hidden on
     * every tap.
     */
    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        bottomContainer.setVisibility(View.GONE);
        topContainer.setVisibility(View.GONE);
    }

    /**
     * Ignores the requested top, bottom and bottom-progress values and keeps those hidden; only
     * the loading, poster and retry values pass through. A visible start button also tells the
     * preview listener that controls are shown.
     */
    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int posterImg, int bottomPro, int retryLayout) {
        topContainer.setVisibility(INVISIBLE);
        bottomContainer.setVisibility(INVISIBLE);
        loadingProgressBar.setVisibility(loadingPro);
        posterImageView.setVisibility(posterImg);
        bottomProgressBar.setVisibility(GONE);
        mRetryLayout.setVisibility(retryLayout);
        if (startBtn == VISIBLE) {
            startButton.setVisibility(View.VISIBLE);
            if (listener != null) {
                listener.showControl();
            }
            bottomProgressBar.setVisibility(GONE);
        }
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        bottomContainer.setVisibility(View.GONE);
        topContainer.setVisibility(View.GONE);
    }

    /**
     * Resizes the start button to 30dp on every call, then picks an icon by state. The pause
     * branch changes only the icon and leaves the button's visibility as it was.
     */
    @Override
    public void updateStartImage() {
        changeStartButtonSize(AutoSizeUtils.dp2px(getContext(), 30));
        if (state == STATE_PLAYING) {
            progressBar.setProgress(0);
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.ic_video_pause);
            replayTextView.setVisibility(GONE);
        } else if (state == STATE_ERROR) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.ic_video_error);
            replayTextView.setVisibility(VISIBLE);
            replayTextView.setText("");
        } else if (state == STATE_AUTO_COMPLETE) {
            startButton.setVisibility(VISIBLE);
            startButton.setImageResource(R.drawable.ic_video_play);
            replayTextView.setVisibility(VISIBLE);
        } else if (state == STATE_PAUSE) {
            startButton.setImageResource(R.drawable.ic_video_play);
            replayTextView.setVisibility(GONE);
        } else if (state == STATE_PREPARING) {
            startButton.setVisibility(GONE);
        } else {
            startButton.setImageResource(R.drawable.ic_video_play);
            replayTextView.setVisibility(GONE);
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (listener != null) {
            listener.onAutoComplete();
        }
    }

    /**
     * Hides controls only while media is active; in the normal, error or completed state the
     * button stays so the user can start or replay. Posting runs the hiding later on the view's UI
     * queue.
     */
    @Override
    public void dissmissControlView() {
        if (state != STATE_NORMAL
                && state != STATE_ERROR
                && state != STATE_AUTO_COMPLETE) {
            post(() -> {
                hidePlaybackControls();
            });
        }
    }

    @Override
    public void onStateError() {
        super.onStateError();
        ToastHelper.INSTANCE.showLongToast("");
    }

    /**
     * Replaces the base handler instead of calling it. Playback starts only when not preloading,
     * allowedPlay is true, and the engine and its handler exist; otherwise the player stays
     * prepared.
     */
    @Override
    public void onPrepared() {
        state = STATE_PREPARED;
        if (!preloading) {
            if (allowedPlay) {
                // start only once the media engine's handler is ready
                if (mediaInterface != null && mediaInterface.mMediaHandler != null) {
                    mediaInterface.start();
                    preloading = false;
                }
            }
        }
        // For URLs whose lowercased text matches a listed substring, such as "wav", the playing
        // state is entered here directly.
        if (jzDataSource.getCurrentUrl().toString().toLowerCase().contains("")
                || jzDataSource.getCurrentUrl().toString().toLowerCase().contains("")
                || jzDataSource.getCurrentUrl().toString().toLowerCase().contains("")
                || jzDataSource.getCurrentUrl().toString().toLowerCase().contains("")
                || jzDataSource.getCurrentUrl().toString().toLowerCase().contains("wav")) {
            onStatePlaying();
        }
    }

    /**
     * Shows the thin bottom progress bar except on the tiny screen.
     */
    private void hidePlaybackControls() {
        bottomContainer.setVisibility(View.INVISIBLE);
        topContainer.setVisibility(View.INVISIBLE);
        startButton.setVisibility(View.INVISIBLE);
        if (listener != null) {
            listener.dismissControl();
        }
        if (clarityPopWindow != null) {
            clarityPopWindow.dismiss();
        }
        if (screen != SCREEN_TINY) {
            bottomProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        if (listener != null) {
            listener.onProgress(progress, position, duration);
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (videoCallBackListener != null) {
            videoCallBackListener.onStatePause();
        }
    }

    /**
     * Forces the pause icon and starts the auto-hide timer that leads to dissmissControlView.
     */
    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (videoCallBackListener != null) {
            videoCallBackListener.onStatePlaying();
        }
        startButton.setImageResource(R.drawable.ic_video_pause);
        startDismissControlViewTimer();
    }

    public void setVideoCallBackListener(VideoCallBack videoCallBackListener) {
        this.videoCallBackListener = videoCallBackListener;
    }

    /**
     * Only onPrepared reads this, so a change takes effect at the next preparation.
     */
    public void setAllowedPlay(boolean allowedPlay) {
        this.allowedPlay = allowedPlay;
    }

    public interface VideoCallBack {
        void onStatePlaying();

        void onStatePause();
    }

    public interface OnPreviewListener {
        void onProgress(int progress, long position, long duration);

        void dismissControl();

        void showControl();

        void onAutoComplete();
    }

    public void setPreviewListener(OnPreviewListener listener) {
        this.listener = listener;
    }
}
