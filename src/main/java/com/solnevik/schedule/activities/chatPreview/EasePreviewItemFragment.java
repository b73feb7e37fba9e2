/*
 * Shows one chat media entry inside a paging preview, choosing between a zoomable PhotoView, a
 * tiled LargeImageView for very tall images, and a VideoView with a play button. The entry arrives
 * as a Parcelable argument, is read in onViewCreated, and initViews then wires listeners and
 * starts the image or thumbnail load. PhotoView matrix changes lock or unlock the shared
 * HackyViewPager, so a zoomed image can be panned without flipping pages. Clicks and the shared
 * video playing state are forwarded to the host's ClickToggleListener. Lifecycle and visibility
 * callbacks pass visibility on to the VideoView.
 */
package com.solnevik.schedule.activities.chatPreview;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.bumptech.glide.load.engine.GlideException;
import com.github.chrisbanes.photoview.PhotoView;
import com.hyphenate.easeui.widget.HackyViewPager;
import com.shizhefei.view.largeimage.LargeImageView;
import com.solnevik.schedule.R;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.mediaplayer.VideoView;

import java.io.File;

import app.dialog.ActionMenuDialog;
import app.push.ImageDownloader;
import app.push.ToastHelper;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory;
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;
import com.zhihu.matisse.internal.utils.UIUtils;
import app.ui.listener.ClickToggleListener;

import kotlin.Unit;

/**
 * One page of the chat media preview. The host activity must implement ClickToggleListener, and the item comes from
 * the fragment arguments.
 */
public class EasePreviewItemFragment extends Fragment implements View.OnClickListener {
    /**
     * Bundle key under which newInstance stores the item and onViewCreated reads it back.
     */
    private static final String ARG_ITEM_KEY = "args_item";
    private Item item;
    /**
     * Injected by the adapter through setViewPager and possibly null, so every lock change checks
     * it first.
     */
    private HackyViewPager viewPager;
    private VideoView videoView;
    private PhotoView photoView;
    private LargeImageView largeImageView;
    private View playButton;
    private View videoClickView;
    private ClickToggleListener listener;
    /**
     * Created in onViewCreated only when an item exists; the long-click handlers that use it are
     * installed only in that case too.
     */
    private ActionMenuDialog menuHelper;
    /**
     * Passes the item through arguments rather than a field, so the fragment can be recreated with
     * its item.
     */
    public static EasePreviewItemFragment newInstance(Item item) {
        EasePreviewItemFragment fragment = new EasePreviewItemFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_ITEM_KEY, item);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Returning false leaves the long press unconsumed. isAdded keeps the dialog from being shown
     * on a detached fragment.
     */
    private boolean onPhotoLongClick(View v) {

        if (isAdded()) {
            menuHelper.showAction("保存图片到本地", this::downloadImageFromPhoto);
        }
        return false;
    }
    private boolean onLargeImageLongClick(View v) {
        if (isAdded()) {
            menuHelper.showAction("保存图片到本地", this::downloadImage);
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no item the method returns before initViews, so every view field stays null; the
        // null checks in the lifecycle methods depend on this.
        item = getArguments().getParcelable(ARG_ITEM_KEY);
        if (item == null) {
            return;
        }
        menuHelper = new ActionMenuDialog(requireActivity());

        initViews(view);
    }
    /**
     * The Unit return type matches the showAction callback, and null is the only value returned. A
     * null item.path shows a toast instead of downloading.
     */
    private Unit downloadImage() {
        // 保存图片到本地逻辑
        if (item.path == null) {
            ToastHelper.INSTANCE.showLongToast("当前图片不支持下载，看看其他的美图吧~");
        } else {
            new ImageDownloader().download(requireActivity(), item.path);
        }

        return null;
    }

    /**
     * Used by the PhotoView long-click path; its behaviour matches downloadImage step for step.
     */
    private Unit downloadImageFromPhoto() {
        // 保存图片到本地逻辑
        if (item.path == null) {
            ToastHelper.INSTANCE.showLongToast("当前图片不支持下载，看看其他的美图吧~");
        } else {
            new ImageDownloader().download(requireActivity(), item.path);
        }

        return null;
    }
    /**
     * Narrower than the screen: paging is locked whenever the scale leaves the 0.99 to 1.01 band.
     * Otherwise paging unlocks only when an edge is within half the touch slop of the screen edge.
     * For example, with a screen width of 1080 and a half slop of 8, rect.left of -5 unlocks, but
     * rect.left of -200 with rect.right of 1500 locks.
     */
    private void updateViewPagerLock(RectF rect) {
        int screenWidth = ScreenUtils.getScreenWidth();
        int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop() / 2;
        if(rect.width()<screenWidth){  //图片放大过滑动时不能切阻断
            if(photoView.getScale()<0.99||photoView.getScale()>1.01){
               if(viewPager!=null){
                   viewPager.setLocked(true);
               }
            }else{
                if(viewPager!=null) {
                    viewPager.setLocked(false);
                }
            }

        }else {
            if (Math.abs(rect.left - 0) <= touchSlop || Math.abs(rect.right - screenWidth) <= touchSlop) {
                if (viewPager != null) {
                    viewPager.setLocked(false);
                }

            } else {
                if (viewPager != null) {
                    viewPager.setLocked(true);
                }

            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (videoView != null) {
            videoView.setUserVisibleHint(isVisibleToUser);
        }
    }

    public void onContentClick() {
        if (listener != null) {
            listener.onClick();
        }
        // The listener is notified first. videoView.togglePlayControls() runs only when item.fromChat holds.
        if (videoView != null && item.fromChat) {
            videoView.togglePlayControls();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This is the host contract. Attaching to a context that does not implement ClickToggleListener throws.
        if (context instanceof ClickToggleListener) {
            // Kept until onDetach clears it.
            listener = (ClickToggleListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Must be called before the view is created for the lock logic to have a pager; the adapter
     * calls it right after newInstance.
     */
    public void setViewPager(HackyViewPager viewPager) {
        this.viewPager = viewPager;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ease_preview_item, container, false);
    }

    @Override
    public void onClick(View v) {
        onContentClick();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the host reference stops clicks and playing-state changes from reaching a
        // detached activity; both paths check for null.
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming marks the video visible and stopping marks it hidden, independent of which page
        // is current.
        if (videoView != null) {
            videoView.setUserVisibleHint(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (videoView != null) {
            videoView.setUserVisibleHint(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * These static accessors are how the anonymous listeners inside initViews reach the fragment's
     * private fields.
     */
    public static VideoView getVideoView(EasePreviewItemFragment easePreviewItemFragment) {
        return easePreviewItemFragment.videoView;
    }

    public static Item getItem(EasePreviewItemFragment easePreviewItemFragment) {
        return easePreviewItemFragment.item;
    }

    public static ClickToggleListener getListener(EasePreviewItemFragment easePreviewItemFragment) {
        return easePreviewItemFragment.listener;
    }

    public static LargeImageView getLargeImageView(EasePreviewItemFragment easePreviewItemFragment) {
        return easePreviewItemFragment.largeImageView;
    }

    /**
     * The video is scaled to the screen width and centred vertically using integer math. For
     * example, a 1920×1080 video on a 1080×2340 screen gives displayHeight 1080·1080/1920 = 607,
     * so it is laid out from 866 to 1473.
     */
    private void setupVideoLayout(File videoFile) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoFile.getPath()); // 设置视频文件路径
        int videoWidth = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)); // 获取视频宽度
        int videoHeight = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)); // 获取视频高度

        // 获取屏幕宽度和高度
        int screenWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getActivity().getResources().getDisplayMetrics().heightPixels;

        // 按屏幕宽度等比计算显示高度
        int displayHeight = videoHeight * screenWidth / videoWidth;

        // 设置布局，使视频垂直居中
        videoView.layout(0, (screenHeight - displayHeight) / 2, screenWidth, (screenHeight + displayHeight) / 2);
    }
    /**
     * 将uri转成文件
     */
    private File uriToFile(Uri uri) {

        // A file URI is matched against the MediaStore images table by its decoded path; any other
        // scheme besides content returns null.
        if ("file".equals(uri.getScheme())) {

            String filePath = uri.getEncodedPath();

            if (filePath != null) {

                filePath = Uri.decode(filePath);

                ContentResolver cr = getActivity().getContentResolver();

                StringBuffer buff = new StringBuffer();

                // Builds the selection "(_data=?)" with the path passed as a bound argument rather
                // than concatenated.
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=")

                        .append("?").append(")");

                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA}, buff.toString(), new String[]{filePath}, null);

                int index = 0;

                // If several rows match, the last row's id and path win; with none, index stays 0
                // and filePath keeps the decoded path.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {

                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));

                    filePath = cur.getString(cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA));

                }

                cur.close();

                // The content URI built from the id is only printed; the method still returns a
                // File for filePath.
                if (index != 0) {

                    Uri u = Uri.parse("content://media/external/images/media/" + index);

                    System.out.println("temp uri is :" + u);

                }

            }

            if (filePath != null) {

                return new File(filePath);

            }

        } else if ("content".equals(uri.getScheme())) {

            // For a content URI, the path comes from the first row's DATA column, and no row
            // leaves filePath null.
            String[] filePathColumn = {MediaStore.Images.ImageColumns.DATA};

            Cursor cursor = getActivity().getContentResolver().query(uri, filePathColumn, null, null, null);

            String filePath = null ;

            if (cursor.moveToFirst()) {
                filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
            }

            cursor.close();
            return new File(filePath);

        }

        return null;

    }

    /**
     * Views must be looked up before any listener is set; afterwards the video branch and the
     * image load both read item.
     */
    private void initViews(View view) {
        playButton = view.findViewById(R.id.video_play_button);
        videoView = view.findViewById(R.id.zhihu_preview_videoview);
        videoClickView = view.findViewById(R.id.view_video_click);
        videoClickView.setOnClickListener(this);
        photoView = view.findViewById(R.id.image_view);
        largeImageView = view.findViewById(R.id.image_view_large);
        if (item != null) {
            // The save menu is offered only when item.path starts with "http", which also covers
            // https.
            if ((item.path != null) && item.path.startsWith("http")) {
                photoView.setOnLongClickListener(this::onPhotoLongClick);
                largeImageView.setOnLongClickListener(this::onLargeImageLongClick);
            }
        }

        // Both image views and the video overlay route taps to onClick, which toggles the host UI.
        photoView.setAdjustViewBounds(true);
        largeImageView.setOnClickListener(this);
        photoView.setOnClickListener(this);
        // Each pan or zoom recomputes whether the pager may swipe.
        photoView.setOnMatrixChangeListener(rect -> updateViewPagerLock(rect));
        if (item.isVideo()) {
            videoClickView.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.VISIBLE);
            playButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // A local URI is resolved to a file path first; without one the remote url is
                    // played.
                    videoView.setVisibility(View.VISIBLE);
                    if (getItem(EasePreviewItemFragment.this).uri != null) {
                        getVideoView(EasePreviewItemFragment.this).setVideoPath(com.zhihu.matisse.internal.utils.PathUtils.getPath(getActivity(), getItem(EasePreviewItemFragment.this).uri));
                    } else {
                        getVideoView(EasePreviewItemFragment.this).setVideoPath(getItem(EasePreviewItemFragment.this).url);
                    }
                }
            });
            // VideoView.playingState is static and shared by all pages, so only the page the user can see
            // reacts. The observer is bound to the view lifecycle and ends with the view.
            VideoView.playingState.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    if(!getUserVisibleHint()){
                        return;
                    }
                    // The host is told the new state first; the player visibility changes only for
                    // chat items.
                    if (getListener(EasePreviewItemFragment.this) != null) {
                        getListener(EasePreviewItemFragment.this).onToggle(aBoolean);
                    }
                    if (getVideoView(EasePreviewItemFragment.this) != null && getItem(EasePreviewItemFragment.this).fromChat) {
                        getVideoView(EasePreviewItemFragment.this).setPlayerVisible(aBoolean);
                    }
                }
            });


        } else {
            // Non-video pages hide all three video views, so only the image views can receive
            // taps.
            videoClickView.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
        }
        // Set for every page, video or not, so the VideoView can show or hide the play button and
        // thumbnail itself.
        videoView.setPlayButton(playButton);
        videoView.setThumbView(photoView);

        // A content URI means local media; its decoded bitmap size is passed to the image engine
        // as the target dimensions.
        if (item.getContentUri() != null) {
            // 处理本地图片

            Point point = PhotoMetadataUtils.getBitmapSize(item.getContentUri(), getActivity());
            if (item.isGif()) {
                com.zhihu.matisse.internal.entity.SelectionSpec.getInstance().imageEngine.loadGifImage(getContext(), point.x, point.y, photoView, item.getContentUri());
            } else if (item.isVideo()) {
                com.zhihu.matisse.internal.entity.SelectionSpec.getInstance().imageEngine.loadImage(getContext(), point.x, point.y, photoView, item.getContentUri(), item);
            } else {
                int screenWidth = UIUtils.getScreenWidth(requireContext());
                int screenHeight = UIUtils.getScreenHeight(requireContext());
                // curHeight = item.height * screenHeight / item.width. For example, height 4000, width 1000
                // and screenHeight 2000 give 8000. That is at least 1.5 × a 1080 width (1620), so
                // the tall-image LargeImageView is used instead of PhotoView.
                float curHeight = item.height * ((float) screenHeight / item.width);
                if (curHeight >= screenWidth * 1.5F) {
                    photoView.setVisibility(View.GONE);
                    largeImageView.setVisibility(View.VISIBLE);
                    largeImageView.setImage(new FileBitmapDecoderFactory(com.zhihu.matisse.internal.utils.PathUtils.getPath(requireContext(), item.getContentUri())));
                } else {
                    photoView.setVisibility(View.VISIBLE);
                    largeImageView.setVisibility(View.GONE);
                    com.zhihu.matisse.internal.entity.SelectionSpec.getInstance().imageEngine.loadImage(getContext(), point.x, point.y, photoView, item.getContentUri(), item);
                }
            }
        } else {
            // Without a content URI the media is remote: GIFs and still images load from path, and
            // a video thumbnail loads from url.
            if (item.isGif()) {
                com.zhihu.matisse.internal.entity.SelectionSpec.getInstance().imageEngine.loadGifImage(getContext(), photoView, item.path);
            } else if (item.isVideo()) {
                com.zhihu.matisse.internal.entity.SelectionSpec.getInstance().imageEngine.loadImage(getContext(), photoView, item.url);
            } else {
                int screenWidth = UIUtils.getScreenWidth(requireContext());
                int screenHeight = UIUtils.getScreenHeight(requireContext());
                float curHeight = item.height * ((float) screenHeight / item.width);
                // Uses the same curHeight test as the local branch above.
                if (curHeight >= screenWidth * 1.5F) {
                    photoView.setVisibility(View.GONE);
                    largeImageView.setVisibility(View.VISIBLE);
                    // Glide downloads the remote file to its cache, and the file is then handed to
                    // LargeImageView for tiled decoding. Returning false in both callbacks lets
                    // Glide finish its own handling; a failure leaves the large view empty.
                    com.bumptech.glide.Glide.with(requireContext()).downloadOnly().load(item.path).listener(new com.bumptech.glide.request.RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            getLargeImageView(EasePreviewItemFragment.this).setImage(new FileBitmapDecoderFactory(resource));
                            return false;
                        }
                    }).submit();
                } else {
                    photoView.setVisibility(View.VISIBLE);
                    largeImageView.setVisibility(View.GONE);
                    com.zhihu.matisse.internal.entity.SelectionSpec.getInstance().imageEngine.loadImage(getContext(), photoView, item.path);
                }
            }
        }
    }

    /**
     * Gives callers the PhotoView even when it is hidden behind the large image view.
     */
    public PhotoView getPhotoView() {
        return photoView;
    }

    /**
     * return PhotoView zoom scale.
     *
     */
    public float getCurrentScale() {
        // A hidden PhotoView reports 1.02, just outside the 0.99 to 1.01 band treated as unzoomed.
        if (photoView.getVisibility() == View.VISIBLE) {
            return photoView.getScale();
        } else {
            return 1.02F;
        }
    }

    /**
     * 判断该item是否特殊
     */
    public boolean isItemSpecial(){
        // A missing item counts as not special; otherwise the result is item.isImage().
        if (item!=null){
            return item.isImage();
        }
        return false;
    }
}
