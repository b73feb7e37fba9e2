/*
 * Base row for custom chat messages that maps send states onto the progress bar and status icon
 * and, on sent ding messages, shows how many group members have acked. On success,
 * onMessageSuccess writes the current ack count and registers mUserUpdateListener with
 * EaseDingMessageHelper. Later updates go through onAckUsersChanged and onAckUserUpdate, then are
 * posted to the view's thread before showAckedCount writes the text. progressBar, statusView and
 * ackedView come from EaseChatRow and are null-checked where used.
 */
package com.solnevik.schedule.im_lib.views.chat;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hyphenate.easeui.manager.EaseDingMessageHelper;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.solnevik.schedule.im_lib.R;

import java.util.List;

public abstract class CommonChatRowLayout extends EaseChatRow {
    public CommonChatRowLayout(Context context, boolean isSender) {
        super(context, isSender);
    }

    /**
     * Held as a field so each row registers one listener instance, which receives the list of
     * users who acked.
     */
    private EaseDingMessageHelper.IAckUserUpdateListener mUserUpdateListener = atChatRowViewhlder -> onAckUsersChanged(atChatRowViewhlder);

    /**
     * Raw List; only its size is used, as the ack count.
     */
    private void onAckUsersChanged(List atChatRowViewhlder) {
        onAckUserUpdate(atChatRowViewhlder.size());
    }


    /**
     * Only the sender's row shows the count; on a receiver's row ackedView is left as it is.
     */
    private void showAckedCount(int count) {
        if (isSender()) {
            ackedView.setVisibility(View.VISIBLE);
            ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), count));
        }
    }


    /**
     * Converts dp to pixels with the screen density and adds 0.5 so the int cast rounds to
     * nearest: at density 2.0, 10.3dp gives 20.6 + 0.5 = 21.1, which becomes 21.
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * Both arguments are View visibility constants; a view the layout lacks is skipped.
     */
    private void setStatus(int progressType, int statusType) {
        if (progressBar != null) {
            progressBar.setVisibility(progressType);
        }
        if (statusView != null) {
            statusView.setVisibility(statusType);
        }
    }

    public void onAckUserUpdate(int count) {
        if (ackedView == null)
            return;
        // Posting queues showAckedCount on the view's UI thread, so the text is set there
        // whichever thread calls this.
        ackedView.post(() -> showAckedCount(count));
    }

    @Override
    public void onMessageCreate() {
        // A newly created message shows the spinner and hides the error icon, the same as while in
        // progress.
        setStatus(View.VISIBLE, View.GONE);
    }

    @Override
    public void onMessageError() {
        super.onMessageError();
        setStatus(View.GONE, View.VISIBLE);
    }

    @Override
    public void onMessageInProgress() {
        setStatus(View.VISIBLE, View.GONE);
    }

    @Override
    public void onMessageSuccess() {
        setStatus(View.GONE, View.GONE);
        if (isSender()) {
            // The count shows only for ding messages, and only when the layout has ackedView.
            if (EaseDingMessageHelper.get().isDingMessage(message) && ackedView != null) {
                ackedView.setVisibility(View.VISIBLE);
                int count = message.groupAckCount();
                ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), count));
            }
        }
        // Registered after every successful send, ding or not and sent or received, so later ack
        // changes reach onAckUsersChanged.
        EaseDingMessageHelper.get().setUserUpdateListener(message, mUserUpdateListener);
    }

}
