// Stand-in for the app's customised EaseIMKit EaseChatFragment (replaces the served ease-im-kit 3.9.2 class of the same name, which
// lacks the onEmjClick/onExtendsClick hooks): hosts the kit's EaseChatLayout for one conversation and hands its events to subclasses.
package com.hyphenate.easeui.modules.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.constants.EaseConstant;
import com.hyphenate.easeui.modules.chat.interfaces.EaseChatPrimaryMenuListener;
import com.hyphenate.easeui.modules.chat.interfaces.IChatPrimaryMenu;
import com.hyphenate.easeui.modules.chat.interfaces.OnChatLayoutListener;
import com.hyphenate.easeui.modules.chat.interfaces.OnMenuChangeListener;
import com.hyphenate.easeui.modules.chat.interfaces.OnRecallMessageResultListener;
import com.hyphenate.easeui.modules.menu.EasePopupWindowHelper;
import com.hyphenate.easeui.modules.menu.MenuItemBean;
import com.hyphenate.easeui.ui.base.EaseBaseFragment;

public class EaseChatFragment extends EaseBaseFragment implements OnChatLayoutListener, OnMenuChangeListener {
    public EaseChatLayout chatLayout;
    public String conversationId;
    public int chatType = EaseConstant.CHATTYPE_SINGLE;
    public String historyMsgId;
    public boolean isRoam;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is built in code here, whereas the kit's fragment inflates it from its own
        // layout resource.
        chatLayout = new EaseChatLayout(inflater.getContext());
        chatLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return chatLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initArguments();
        initView();
        initListener();
        initData();
    }

    public void initArguments() {
        Bundle args = getArguments();
        if (args == null) return;
        conversationId = args.getString(EaseConstant.EXTRA_CONVERSATION_ID);
        chatType = args.getInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
        historyMsgId = args.getString(EaseConstant.HISTORY_MSG_ID);
        isRoam = args.getBoolean(EaseConstant.EXTRA_IS_ROAM, false);
    }

    public void initView() {
    }

    public void initListener() {
        chatLayout.setOnChatLayoutListener(this);
        chatLayout.setOnPopupWindowItemClickListener(this);
        if (this instanceof OnRecallMessageResultListener) {
            chatLayout.setOnRecallMessageResultListener((OnRecallMessageResultListener) this);
        }
        final EaseChatInputMenu inputMenu = chatLayout.getChatInputMenu();
        IChatPrimaryMenu primaryMenu = inputMenu.getPrimaryMenu();
        if (primaryMenu != null) primaryMenu.setEaseChatPrimaryMenuListener(new ToggleWatcher(inputMenu));
    }

    /** The input menu stays the primary menu's listener; the emoji and extend toggles are also reported to the fragment. */
    private class ToggleWatcher implements EaseChatPrimaryMenuListener {
        private final EaseChatInputMenu menu;

        ToggleWatcher(EaseChatInputMenu menu) {
            this.menu = menu;
        }

        @Override
        public void onSendBtnClicked(String content) {
            menu.onSendBtnClicked(content);
        }

        @Override
        public void onTyping(CharSequence s, int start, int before, int count) {
            menu.onTyping(s, start, before, count);
        }

        @Override
        public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
            return menu.onPressToSpeakBtnTouch(v, event);
        }

        @Override
        public void onToggleVoiceBtnClicked() {
            menu.onToggleVoiceBtnClicked();
        }

        @Override
        public void onToggleTextBtnClicked() {
            menu.onToggleTextBtnClicked();
        }

        @Override
        public void onToggleExtendClicked(boolean extend) {
            menu.onToggleExtendClicked(extend);
            onExtendsClick();
        }

        @Override
        public void onToggleEmojiconClicked(boolean extend) {
            menu.onToggleEmojiconClicked(extend);
            onEmjClick();
        }

        @Override
        public void onEditTextClicked() {
            menu.onEditTextClicked();
        }

        @Override
        public void onEditTextHasFocus(boolean hasFocus) {
            menu.onEditTextHasFocus(hasFocus);
        }
    }

    /** Loads the conversation: around a history message, from the roaming store, or the latest local page. */
    public void initData() {
        if (!TextUtils.isEmpty(historyMsgId)) {
            chatLayout.init(EaseChatMessageListLayout.LoadDataType.HISTORY, conversationId, chatType);
            chatLayout.loadData(historyMsgId);
        } else {
            chatLayout.init(isRoam ? EaseChatMessageListLayout.LoadDataType.ROAM : EaseChatMessageListLayout.LoadDataType.LOCAL, conversationId, chatType);
            chatLayout.loadDefaultData();
        }
    }

    /** The emoji panel's toggle was clicked. */
    public void onEmjClick() {
    }

    /** The extend menu's toggle was clicked. */
    public void onExtendsClick() {
    }

    @Override
    public boolean onBubbleClick(EMMessage message) {
        return false;
    }

    @Override
    public boolean onBubbleLongClick(View v, EMMessage message) {
        return false;
    }

    @Override
    public void onUserAvatarClick(String username) {
    }

    @Override
    public void onUserAvatarLongClick(String username) {
    }

    @Override
    public void onChatExtendMenuItemClick(View view, int itemId) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onChatError(int code, String errorMsg) {
    }

    @Override
    public void onPreMenu(EasePopupWindowHelper helper, EMMessage message, View v) {
    }

    @Override
    public boolean onMenuItemClick(MenuItemBean item, EMMessage message) {
        return false;
    }
}
