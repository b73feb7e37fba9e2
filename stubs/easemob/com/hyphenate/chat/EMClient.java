// Stand-in for the Easemob IM SDK: EMClient. No IM server is reached: logging in makes the given user the current user of this
// device's in-memory store (the app's backend has already vouched for the user), and logging out clears it.
package com.hyphenate.chat;

import android.content.Context;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private Context context;
    private EMOptions options = new EMOptions();
    private volatile String currentUser;
    private EMChatManager chatManager = new EMChatManager(this);
    private EMContactManager contactManager = new EMContactManager(this);
    private EMUserInfoManager userInfoManager = new EMUserInfoManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatRoomManager chatRoomManager = new EMChatRoomManager();
    private final EMTranslationManager translationManager = new EMTranslationManager();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** The store belongs to one application instance: a new one (as in each test) starts with no user and no data. */
    public synchronized void init(Context context, EMOptions options) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (this.context != null && this.context != app) {
            currentUser = null;
            chatManager = new EMChatManager(this);
            contactManager = new EMContactManager(this);
            userInfoManager = new EMUserInfoManager(this);
        }
        this.context = app;
        if (options != null) this.options = options;
    }

    public Context getContext() {
        return context;
    }

    public EMOptions getOptions() {
        return options;
    }

    public void login(String username, String password, EMCallBack callback) {
        loginAs(username, callback);
    }

    public void loginWithToken(String username, String token, EMCallBack callback) {
        loginAs(username, callback);
    }

    private void loginAs(String username, EMCallBack callback) {
        if (username == null || username.isEmpty()) {
            if (callback != null) callback.onError(EMError.INVALID_PARAM, "username is empty");
            return;
        }
        currentUser = username;
        contactManager.loggedIn(username);
        if (callback != null) callback.onSuccess();
    }

    public void logout(boolean unbindToken) {
        currentUser = null;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        if (callback != null) callback.onSuccess();
    }

    public boolean isLoggedIn() {
        return currentUser != null;
    }

    public boolean isConnected() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    /** There is no push server; the token is not kept. */
    public void sendHMSPushTokenToServer(String token) {
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMUserInfoManager userInfoManager() {
        return userInfoManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatRoomManager;
    }

    public EMTranslationManager translationManager() {
        return translationManager;
    }
}
