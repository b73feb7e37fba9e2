// Stand-in for the Easemob IM SDK: EMUserInfoManager. Profiles that users set are kept on this device and fetched from there.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;
import java.util.HashMap;
import java.util.Map;

public class EMUserInfoManager {
    private final EMClient client;
    private final Map<String, EMUserInfo> infos = new HashMap<>();

    EMUserInfoManager(EMClient client) {
        this.client = client;
    }

    public void updateOwnInfo(EMUserInfo info, EMValueCallBack<String> callBack) {
        String user = client.getCurrentUser();
        if (user == null) {
            if (callBack != null) callBack.onError(EMError.USER_NOT_LOGIN, "not logged in");
            return;
        }
        info.setUserId(user);
        synchronized (this) {
            infos.put(user, info);
        }
        if (callBack != null) callBack.onSuccess(user);
    }

    /** The known profiles among the given users. */
    public void fetchUserInfoByAttribute(String[] userIds, EMUserInfo.EMUserInfoType[] types, EMValueCallBack<Map<String, EMUserInfo>> callBack) {
        // The types argument is ignored here, and the whole stored profile of each known user
        // comes back, whereas the SDK fetches only the named attributes from its server.
        Map<String, EMUserInfo> found = new HashMap<>();
        synchronized (this) {
            if (userIds != null) {
                for (String id : userIds) {
                    EMUserInfo info = infos.get(id);
                    if (info != null) found.put(id, info);
                }
            }
        }
        if (callBack != null) callBack.onSuccess(found);
    }
}
