// Stand-in for the Easemob IM SDK: EMTranslationManager. There is no translation service, so it is never initialised.
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;

public class EMTranslationManager {
    public boolean isInitialized() {
        return false;
    }

    public EMTranslationResult getTranslationResult(String msgId) {
        return null;
    }

    public boolean isTranslationResultForMessage(String msgId) {
        return false;
    }

    /**
     * Fails at once with SERVER_SERVICE_RESTRICTED, while the SDK asks its translation service.
     */
    public void translate(String msgId, String conversationId, String message, String language, EMValueCallBack<EMTranslationResult> callBack) {
        if (callBack != null) callBack.onError(EMError.SERVER_SERVICE_RESTRICTED, "translation is not available");
    }

    public void updateTranslationResult(EMTranslationResult result) {
    }

    public void removeTranslationResult(String msgId) {
    }

    public void removeResultsByConversationId(String conversationId) {
    }
}
