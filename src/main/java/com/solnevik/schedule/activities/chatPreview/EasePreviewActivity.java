/*
 * Pages full-screen through the image and video messages of one chat conversation, opening on the
 * message named in the intent. onCreate builds the views and gesture helper, then reads the
 * message id, username and fromType flag. It loads neighbouring image and video messages in both
 * search directions, turns each into an Item in the shared items list, hands that list to the
 * pager adapter and jumps to the starting item. A main-looper handler hides the more and close
 * buttons after 5 s. Scrolling, toggling, clicks and the gesture helper's show callback restart
 * that countdown, and the close button is shown only on video pages.
 */
package com.solnevik.schedule.activities.chatPreview;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.transition.Fade;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.easeui.ui.base.EaseBaseActivity;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.HackyViewPager;
import com.hyphenate.util.UriUtils;
import com.solnevik.schedule.R;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.mediaplayer.VideoView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.dragpreview.view.gesture.helper.PreviewHelper;
import com.zhihu.matisse.engine.impl.GlideEngine;
import app.ui.listener.ClickToggleListener;

/**
 * 消息 预览
 */
public class EasePreviewActivity extends EaseBaseActivity implements ViewPager.OnPageChangeListener, ClickToggleListener,
        View.OnClickListener {

    /**
     * Tags the delayed hide message so removeMessages can cancel it before each reschedule.
     */
    private final int hideMessageWhat = 101;
    /**
     * Controls hide 5000 ms after the last show, scroll or click.
     */
    private final int hideDelayMillis = 5000;
    public EasePreviewPagerAdapter pagerAdapter;
    public HackyViewPager viewPager;
    private ImageView moreButton;
    private ImageView closeButton;
    private PreviewHelper gestureHelper;
    private boolean isScaling = false;
    private String chatUsername = "";
    private String messageId = "";
    private String draftText = "";
    private String draftCaption = "";
    /**
     * Shared page list: loadMessagesAround adds to it, and the adapter, onClick, onPageSelected
     * and showControlsAndScheduleHide index it by pager position.
     */
    private List<Item> items = new ArrayList<>();
    /**
     * Set by buildItems to the item whose message id matches the one from the intent; onCreate
     * uses it to pick the first page.
     */
    private Item initialItem;
    private EMConversation conversation;
    private EMConversation.EMConversationType conversationType;
    /**
     * From the "fromType" extra. When true, messages are sorted newest first instead of oldest
     * first.
     */
    private boolean fromTypeFlag = false;
    public int pageIndex = 0;
    private RelativeLayout container;

    /**
     * 隐藏工具条
     */
    public static void hideControlsOf(EasePreviewActivity preview) {
        // Static entry used by the gesture callback to hide the more and close buttons.
        preview.hideControls();
    }

    public static boolean isScalingOf(EasePreviewActivity preview) {
        return preview.isScaling;
    }

    /**
     * Only hides. Showing is done by showControlsAndScheduleHide, onClick and onPageSelected.
     */
    private void hideControls() {

        if (moreButton.getVisibility() == View.VISIBLE) {
            moreButton.setVisibility(View.GONE);
        }

        if (this.closeButton.getVisibility() == View.VISIBLE) {

            this.closeButton.setVisibility(View.GONE);
        }
    }

    /**
     * 处理消息
     */
    private List<Item> buildItems(List<EMMessage> messageList) {
        // Stays null, rather than an empty list, when messageList is null or empty.
        // loadMessagesAround only calls this with a non-empty list, so its addAll never receives
        // null.
        List<Item> result = null;
        int length = messageList != null ? messageList.size() : 0;
        if (length > 0) {
            result = new ArrayList<Item>();
            Item item;
            EMImageMessageBody body;
            EMVideoMessageBody videoBody;
            for (EMMessage message : messageList) {
                // resolve message attribute
                if (message.getType() == EMMessage.Type.IMAGE) {
                    body = (EMImageMessageBody) message.getBody();
                    // The local copy is used when the file behind its URI exists; otherwise the
                    // item points at the remote URL.
                    if (UriUtils.isFileExistByUri(EasePreviewActivity.this, body.getLocalUri())) {
                        item = new Item(message.getMsgTime(), body.getLocalUri().toString(), "image/jpeg", body.getFileSize(), 0L);
                    } else {
                        item = new Item(message.getMsgTime(), body.getRemoteUrl(), "image/jpeg", body.getFileSize(), 0L);
                    }
                    // Thumbnail size attributes on the message win over the body's size, and the
                    // body values are the defaults when those attributes are absent.
                    int width = message.getIntAttribute("thumbnailWidth", body.getWidth());
                    int height = message.getIntAttribute("thumbnailHeight", body.getHeight());
                    item.width = width;
                    item.height = height;
                } else {
                    // Every non-image message is read as a video body; loadMessagesAround only
                    // searches the IMAGE and VIDEO types.
                    videoBody = (EMVideoMessageBody) message.getBody();
                    if (UriUtils.isFileExistByUri(EasePreviewActivity.this, videoBody.getLocalUri())) {
                        // The local-file variant carries both the local URI and the remote URL.
                        // Duration comes from the "duration" attribute, or 0 when it is absent.
                        item = new Item(message.getMsgTime(), videoBody.getLocalUri().toString(), videoBody.getRemoteUrl(), "video/mp4", 0L,
                                message.getIntAttribute("duration", 0));
                    } else {
                        item = new Item(message.getMsgTime(), null, videoBody.getRemoteUrl(), "video/mp4", 0L, message.getIntAttribute("duration",
                                0));
                    }
                }
                item.fromChat = true;
                // Both the UP and DOWN loads run this, so if the centre message turns up in both,
                // the later item replaces the earlier one.
                if (messageId.equals(message.getMsgId())) {
                    initialItem = item;
                }
                item.msgId = message.getMsgId();
                result.add(item);
            }
        }

        return result;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFitSystemForTheme(false, R.color.transparent, false);

        setContentView(R.layout.ease_chat_preview_layout);
        initView();

        // Without extras there is no message id to load around, so the activity closes at once,
        // after initView has already run.
        if (getIntent().getExtras() == null) {
            finish();
            return;
        }

        // initData must run before loading because it sets messageId and conversation, which
        // loadMessagesAround reads. initView must already have created pagerAdapter.
        initData();
        // Each direction is loaded separately, up to 500 messages of each type, and merged into
        // items in display order.
        loadMessagesAround(messageId, 500, EMConversation.EMSearchDirection.UP);
        loadMessagesAround(messageId, 500, EMConversation.EMSearchDirection.DOWN);

        if (initialItem != null && items != null) {
            int initIndex = items.indexOf(initialItem);
            if (initIndex != -1) {
                // false skips the page animation, so the preview opens directly on the starting
                // message.
                viewPager.setCurrentItem(initIndex, false);
            }
        }
        // Starts the first auto-hide countdown.
        hideHandler.sendEmptyMessageDelayed(hideMessageWhat, hideDelayMillis);
    }

    /**
     * 初始化
     */
    private void initView() {
        container = findViewById(R.id.rl_container);
        this.viewPager = findViewById(R.id.chat_preview_pager);
        this.moreButton = findViewById(R.id.img_preview_more);
        this.closeButton = findViewById(R.id.img_preview_mclose);
        this.moreButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        this.viewPager.addOnPageChangeListener(this);
        ViewCompat.setTransitionName(this.viewPager, "Scale");
        pagerAdapter = new EasePreviewPagerAdapter(getSupportFragmentManager(), viewPager);
        this.viewPager.setAdapter(pagerAdapter);


        // The helper wraps container and viewPager and reports back through the callback below.
        gestureHelper = new PreviewHelper(this);
        gestureHelper.setGestureEnabled(true);
        gestureHelper.bindViews(container, viewPager);
        gestureHelper.setCallback(new PreviewHelper.Callback() {
            @Override
            public void onBack(boolean finished) {
                if (finished) onBackPressed();
            }

            @Override
            public boolean intercept() {
                EasePreviewItemFragment curFragment = pagerAdapter.curFragment;
                if (curFragment != null && curFragment.isItemSpecial()) {
                    float scale = pagerAdapter.curFragment.getCurrentScale();
                    // Returns true while the current special item is scaling or zoomed outside 1 ±
                    // 0.01. For example, scale 1.5 gives true and 1.005 gives false. A missing or
                    // non-special fragment never intercepts.
                    return isScalingOf(EasePreviewActivity.this) || scale < 0.99 || scale > 1.01;
                } else {
                    return false;
                }
            }

            @Override
            public void onHideControls() {
                hideControlsOf(EasePreviewActivity.this);
            }

            @Override
            public void onShowControls() {
                resetHideTimerOf(EasePreviewActivity.this);
            }

            @Override
            public void onDrag(float alpha) {

            }
        });
    }

    /**
     * 初始化显示数据
     */
    private void initData() {
        //设置本地图片读取把网络图片收取策略
        com.zhihu.matisse.internal.entity.SelectionSpec.getInstance().imageEngine=new GlideEngine();
        messageId = getIntent().getExtras().getString("messageId");
        chatUsername = getIntent().getExtras().getString("username");
        fromTypeFlag = getIntent().getBooleanExtra("fromType", false);
        conversationType = EaseCommonUtils.getConversationType(1);
        // The true argument has the SDK create the conversation if it does not exist yet.
        conversation = EMClient.getInstance().chatManager().getConversation(chatUsername, conversationType, true);
    }

    /**
     * 加载指定消息附近的图片和视频消息
     */
    public void loadMessagesAround(String messageId, int pageSize, EMConversation.EMSearchDirection direction) {
        if (conversation == null) {
            return;
        }

        //获取当前消息
        EMMessage centerMessage = conversation.getMessage(messageId, false);
        // Without the centre message there is no time to search from, so nothing is added.
        if (centerMessage == null) {
            return;
        }
        //查找附近的图片消息
        List<EMMessage> imageListFromDB = conversation.searchMsgFromDB(EMMessage.Type.IMAGE, centerMessage.getMsgTime() - 1, pageSize, null, direction);
        //查找附近的视频消息
        List<EMMessage> videoListFromDB = conversation.searchMsgFromDB(EMMessage.Type.VIDEO, centerMessage.getMsgTime() - 1, pageSize, null, direction);
        // Images and videos are searched separately, starting one millisecond before the centre
        // message's time, then merged. Each direction can therefore yield up to 2 × pageSize
        // messages.
        List<EMMessage> messageList = new ArrayList<>();
        if (imageListFromDB != null) {
            messageList.addAll(imageListFromDB);
        }
        if (videoListFromDB != null) {
            messageList.addAll(videoListFromDB);
        }
        // Returning here also keeps buildItems from handing null to addAll.
        if (messageList.size() == 0) {
            return;
        }
        // Default order is ascending by send time.
        if (!fromTypeFlag) {
            Collections.sort(messageList, (o1, o2) -> {
                if (o1.getMsgTime() < o2.getMsgTime()) {
                    return -1;
                } else if (o1.getMsgTime() > o2.getMsgTime()) {
                    return 1;
                } else {
                    return 0;
                }
            });
        } else {
            //按消息发送时间倒序排序
            Collections.sort(messageList, new Comparator<EMMessage>() {
                @Override
                public int compare(EMMessage o1, EMMessage o2) {
                    // o2 is compared with o1, so later messages come first.
                    return (Long.valueOf(o2.getMsgTime())).compareTo(Long.valueOf(o1.getMsgTime()));
                }
            });
        }

        // Placement mirrors the sort. By default the UP batch goes in front of the existing items
        // and the DOWN batch after them; with fromTypeFlag it is the reverse. For example, by
        // default an UP batch [a,b] followed by a DOWN batch [c,d] gives [a,b,c,d], while with the
        // flag it gives [c,d,a,b].
        if (fromTypeFlag) {
            if (direction == EMConversation.EMSearchDirection.UP) {
                items.addAll(buildItems(messageList));
            } else {
                items.addAll(0, buildItems(messageList));
            }

        } else {
            if (direction == EMConversation.EMSearchDirection.UP) {
                items.addAll(0, buildItems(messageList));
            } else {
                items.addAll(buildItems(messageList));
            }
        }
        // Hands the adapter the same list object, then refreshes the pages.
        pagerAdapter.setmItems(items);
        pagerAdapter.notifyDataSetChanged();

    }

    /**
     * 监听触屏事件
     *
     * @param ev 触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The gesture helper sees every touch first; when it consumes one, the pager and fragments
        // never get it.
        if (gestureHelper.handleTouch(ev)) {
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick() {
        // A pending hide is cancelled first, so a shown close button gets a fresh 5 s timer. When
        // isVideo() is false for the current item, the click leaves the preview instead of toggling.
        hideHandler.removeMessages(hideMessageWhat);

        // The bounds check covers an empty list or a pager position not backed by an item.
        if (viewPager != null && viewPager.getCurrentItem() >= 0 && viewPager.getCurrentItem() < items.size()) {
            if (items.get(viewPager.getCurrentItem()).isVideo()) {
                if (closeButton.getVisibility() == View.VISIBLE) {
                    this.closeButton.setVisibility(View.GONE);
                } else {
                    hideHandler.sendEmptyMessageDelayed(hideMessageWhat, hideDelayMillis);
                    this.closeButton.setVisibility(View.VISIBLE);
                }
            } else {
                onBackPressed();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Runs repeatedly during a swipe, so every scroll callback restarts the 5 s countdown.
        showControlsAndScheduleHide();
    }

    @Override
    public void onPageSelected(int position) {
        // The close button follows the page type: shown on video pages, hidden on image pages.
        if (position >= 0 && position < items.size()) {
            if (items.get(position).isVideo()) {
                this.closeButton.setVisibility(View.VISIBLE);
            } else {
                this.closeButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onToggle(boolean visible) {
        if (visible) {
            showControlsAndScheduleHide();
        } else {
            hideControls();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_preview_more) {
        } else if (v.getId() == R.id.img_preview_mclose) {
            // The close button ends the preview through normal back navigation.
            onBackPressed();
        }
    }

    private void setupTransitions() {
        // Window enter and exit transitions exist only from API 21, so older versions keep their
        // default animations; one 300 ms fade serves both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // inner transitions
            Fade enterFade = new Fade();
            enterFade.setDuration(300);
            getWindow().setEnterTransition(enterFade);
            getWindow().setExitTransition(enterFade);
        }
    }

    /**
     * show close button and schedule hiding
     */
    private void showControlsAndScheduleHide() {
        // Cancel any pending hide so that only one countdown runs.
        hideHandler.removeMessages(hideMessageWhat);

        if (viewPager != null && viewPager.getCurrentItem() >= 0 && viewPager.getCurrentItem() < items.size()) {
            if (items.get(viewPager.getCurrentItem()).isVideo()) {
                // Only video pages show the close button, though image pages still get their
                // countdown restarted below.
                if (closeButton.getVisibility() == View.GONE) {
                    this.closeButton.setVisibility(View.VISIBLE);
                }
            }
        }
        hideHandler.sendEmptyMessageDelayed(hideMessageWhat, hideDelayMillis);
    }

    /**
     * Bound to the main looper, so hideControls touches views on the UI thread.
     */
    private Handler hideHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == hideMessageWhat) {
                hideControls();
                // Besides hiding the buttons, a timed hide sets the shared VideoView playing state
                // to false.
                VideoView.playingState.setValue(Boolean.FALSE);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending hide messages so none runs after the activity is gone.
        hideHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Static entry used by the gesture callback's onShowControls to show controls and restart the
     * hide timer.
     */
    public static void resetHideTimerOf(EasePreviewActivity preview) {
        preview.showControlsAndScheduleHide();
    }
}
