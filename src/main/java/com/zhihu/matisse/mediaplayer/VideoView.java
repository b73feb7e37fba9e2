/*
 * Video view that stacks a TextureView, a loading indicator and a BottomControlView over a
 * VideoPlayer, and reacts to that player's state callbacks. Playback needs both a requested path
 * and a ready surface: setVideoPath loads the source at once if the surface exists, and otherwise
 * onSurfaceTextureAvailable loads it when the surface arrives. The player callbacks switch the
 * loading view, a play button and thumbnail supplied from outside, the control bar's updater and
 * the static playingState. Completion, error, loss of the surface and being hidden while prepared
 * each hide this view and restore the thumbnail and play button.
 */
package com.zhihu.matisse.mediaplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.zhihu.matisse.R;

import me.jessyan.autosize.utils.AutoSizeUtils;
import app.media.player.VideoPlayer;
import app.media.player.VideoPlayerBase;

public class VideoView extends FrameLayout implements TextureView.SurfaceTextureListener, VideoPlayerBase.PlayStateListener {

    /**
     * Supplied through setThumbView; made transparent once frames render and opaque again when
     * playback ends or stops.
     */
    private View thumbView;
    /**
     * Supplied through setPlayButton; hidden while a video loads or plays and shown again when it
     * pauses, ends or fails.
     */
    private View playButtonView;

    private TextureView textureView;
    private BottomControlView controlView;
    private View loadingView;

    private VideoPlayerBase player;

    private Surface surface;
    private String videoPath;
    /**
     * Holds the TextureView surface size from the texture callbacks; adjustVideoSize uses it as
     * the layout size.
     */
    private int videoWidth;
    private int videoHeight;

    private boolean surfaceReady;
    /**
     * Set by setVideoPath and cleared by stopPlayback or setUserVisibleHint(false); a surface
     * arriving later loads the path only while this is true.
     */
    private boolean playRequested = false;

    private PlaybackListener completeListener;

    /**
     * Static, so one value is shared by every VideoView in the process.
     */
    public static MutableLiveData<Boolean> playingState = new MutableLiveData<>();

    public VideoView(@NonNull Context context) {
        super(context);
        init();
    }

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void adjustVideoSize(int layoutWidth, int layoutHeight, int videoWidth, int videoHeight) {
        // Scales to fill the width first, then to fill the height if that would overflow. For
        // example, a 1080x1920 layout with a 1920x1080 video gives a ratio of 0.5625 and a height
        // of 607, and (1920-607)/2 truncates to 656, so the top margin is 657.
        double heightRatio = (double) videoHeight / videoWidth;
        int actualWidth = layoutWidth;
        int actualHeight = (int) (actualWidth * heightRatio);

        if (layoutHeight <= actualHeight) {
            actualHeight = layoutHeight;
            actualWidth = (int) (actualHeight / heightRatio);
        }

        // Center vertically only when the offset exceeds 20 pixels
        int topMargin = (int) ((layoutHeight - actualHeight) / 2f) + 1;
        // Otherwise the texture keeps its match_parent layout; for example, a video taller than
        // the layout gives a margin of 1 and no change.
        if (topMargin > 20) {
            LayoutParams layoutParams = new LayoutParams(actualWidth, actualHeight);
            layoutParams.topMargin = topMargin;
            textureView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Views are added in drawing order, so the texture is at the back, the loading view above it
     * and the controls on top. The controls get the player before the player's listener is
     * registered.
     */
    private void init() {
        initTextureView();
        initLoadingView();
        initControlView();

        player = new VideoPlayer();
        controlView.setController(player);

        player.setOnPlayStateChangedListener(this);
    }

    private void initControlView() {
        LayoutParams controlViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        controlView = new BottomControlView(getContext());
        // Leaves 60dp below the control bar.
        controlViewParams.bottomMargin = AutoSizeUtils.dp2px(getContext(), 60);
        int dp10 = AutoSizeUtils.dp2px(getContext(), 10);
        controlView.setPadding(0, dp10, dp10, dp10);

        addView(controlView, controlViewParams);
    }

    private void initLoadingView() {
        loadingView = inflate(getContext(), R.layout.player_loading_view, null);
        addView(loadingView);
    }

    private void initTextureView() {
        LayoutParams textureViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        textureView = new TextureView(getContext());
        addView(textureView, textureViewParams);
        textureView.setSurfaceTextureListener(this);
    }

    /**
     * The loading view goes away and progress polling begins as soon as the source is ready.
     */
    @Override
    public void onPrepared() {
        if (playButtonView != null) {
            playButtonView.setVisibility(INVISIBLE);
        }
        loadingView.setVisibility(GONE);
        controlView.startUpdating();
    }

    public void togglePlayControls() {
        // Toggling is ignored until the player is prepared, so there are no controls for a video
        // with no duration.
        if (controlView != null && player != null && player.isPrepared()) {
            if (controlView.getVisibility() == VISIBLE) {
                controlView.setControlsVisible(false, null);
            } else {
                controlView.setControlsVisible(true, null);
            }
        }
    }

    public void resumePlayback() {
        player.start();
    }

    public void setVideoPath(String videoPath) {
        // A null path is ignored and leaves playRequested unchanged.
        if (videoPath == null) return;
        playRequested = true;
        this.videoPath = videoPath;
        if (playButtonView != null) {
            playButtonView.setVisibility(INVISIBLE);
        }
        // Without a surface the load is deferred to onSurfaceTextureAvailable, which checks
        // playRequested and videoPath.
        if (surfaceReady) {
            player.setDataSource(this.videoPath);
        }
    }

    public void setPlayerVisible(boolean visible) {
        if (visible) {
            // Controls are shown only for a prepared player, but they can always be hidden.
            if (controlView != null && player != null && player.isPrepared()) {
                controlView.setControlsVisible(true, null);
            }
        } else {
            if (controlView != null) {
                controlView.setControlsVisible(false, null);
            }
        }
    }

    public void stopPlayback() {
        playRequested = false;
        // With no surface the player was never given a source, so there is nothing to stop.
        if (surfaceReady && player != null) {
            player.stop();
        }
    }

    @Override
    public void onCompletion() {
        if (thumbView != null) {
            thumbView.setAlpha(1);
        }
        if (playButtonView != null) {
            playButtonView.setVisibility(VISIBLE);
        }
        // Publishes the stop to anyone observing playingState, then hides this whole view.
        playingState.setValue(false);
        setVisibility(GONE);
        controlView.stopUpdating();
        if (completeListener != null) completeListener.onComplete();
    }

    @Override
    public void onError() {
        if (thumbView != null) {
            thumbView.setAlpha(1);
        }
        if (playButtonView != null) {
            playButtonView.setVisibility(VISIBLE);
        }
        controlView.stopUpdating();
        setVisibility(GONE);
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Hides the thumbnail when the first frame renders and shows the loading view while
        // buffering; returns true only for these three codes.
        switch (what) {
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                if (thumbView != null) {
                    thumbView.setAlpha(0);
                }
                loadingView.setVisibility(GONE);
                return true;
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                loadingView.setVisibility(VISIBLE);
                return true;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                loadingView.setVisibility(GONE);
                return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        if (playButtonView != null) {
            playButtonView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onStart() {
        playingState.setValue(true);
        controlView.startUpdating();
        if (playButtonView != null) {
            playButtonView.setVisibility(INVISIBLE);
        }
        if (completeListener != null) completeListener.onStart();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        videoWidth = width;
        videoHeight = height;
        surfaceReady = true;
        this.surface = new Surface(surface);
        player.setSurface(this.surface);

        // Completes a load that was requested before the surface existed, unless the request was
        // withdrawn or the player is already prepared.
        if (!player.isPrepared() && videoPath != null && playRequested) {
            player.setDataSource(videoPath);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        surfaceReady = false;
        if (player != null) player.release();
        this.surface.release();
        this.surface = null;
        if (playButtonView != null) {
            playButtonView.setVisibility(VISIBLE);
        }
        if (thumbView != null) {
            thumbView.setAlpha(1);
        }
        controlView.stopUpdating();
        setVisibility(GONE);
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Fits the new video dimensions inside the current surface size.
        adjustVideoSize(videoWidth, videoHeight, width, height);
    }

    public void setCompleteListener(PlaybackListener listener) {
        this.completeListener = listener;
    }

    public interface PlaybackListener {
        void onComplete();

        void onStart();
    }

    public void setPlayButton(View view) {
        this.playButtonView = view;
    }

    public void setThumbView(View view) {
        this.thumbView = view;
    }

    /**
     * Becoming visible only re-arms playRequested and does not load anything by itself; becoming
     * hidden releases the player only if it is already prepared.
     */
    public void setUserVisibleHint(boolean isVisible) {
        playRequested = isVisible;
        if (!isVisible) {
            if (player != null && player.isPrepared()) {
                player.release();
                setVisibility(View.GONE);
                controlView.stopUpdating();
                if (playButtonView != null) {
                    playButtonView.setVisibility(View.VISIBLE);
                }
                if (thumbView != null) {
                    thumbView.setAlpha(1);
                }
            }
        }
    }
}
