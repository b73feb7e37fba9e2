/*
 * Shows custom messages whose event contains "packageDetail" with a package-share row. It inherits
 * the buddy-request view holder from EaseBuddyRequestDelegate.
 */
package com.solnevik.schedule.im_lib.binder;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.solnevik.schedule.im_lib.views.chat.PackageShareRequestBuddy;

/**
 * @explain 能量包 分享
 **/
public class PackageDetailDelegate extends EaseBuddyRequestDelegate {
    @Override
    public EaseChatRow getEaseChatRow(ViewGroup viewGroup, boolean b) {
        // Only the row changes; the buddy-request holder inherited from the parent wraps it.
        return new PackageShareRequestBuddy(viewGroup.getContext(), b);
    }

    @Override
    public boolean isForViewType(EMMessage message, int i) {
        // Non-custom messages and null bodies are rejected before the cast.
        if (message.getType() == EMMessage.Type.CUSTOM && message.getBody() != null) {
            String event = ((EMCustomMessageBody)message.getBody()).event();
            // The test is case-sensitive, so "packagedetail" does not match, while
            // "packageDetail_v" does; null or empty events return false.
            if (!TextUtils.isEmpty(event) && event.contains("packageDetail")) {
                return true;
            }
        }
        return false;
    }
}
