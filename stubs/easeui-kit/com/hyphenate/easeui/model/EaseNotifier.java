// Stand-in for the app's customised EaseIMKit EaseNotifier (replaces the served ease-im-kit 3.9.2 class of the same name): new-message
// notifications whose texts come from the app's EaseNotificationInfoProvider, which also counts pending partner requests.
package com.hyphenate.easeui.model;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import androidx.core.app.NotificationCompat;
import com.hyphenate.chat.EMCustomMessageBody;
import com.hyphenate.chat.EMMessage;
import java.util.HashSet;
import java.util.Set;

public class EaseNotifier {
    /** Supplies the texts, icon and launch intent of a notification. */
    public interface EaseNotificationInfoProvider {
        String getDisplayedText(EMMessage message);

        String getLatestText(EMMessage message, int fromUsersNum, int messageNum, int requestPartnerNum);

        String getTitle(EMMessage message);

        int getSmallIcon(EMMessage message);

        Intent getLaunchIntent(EMMessage message);
    }

    private static final int NOTIFY_ID = 341;
    private static final String CHANNEL_ID = "hyphenate_chatuidemo_notification";
    private static final long MIN_TONE_INTERVAL = 1000;

    private final Context appContext;
    private final NotificationManager notificationManager;
    private final Set<String> fromUsers = new HashSet<>();
    private final Set<String> requestPartners = new HashSet<>();
    private int notificationNum;
    private long lastToneTime;
    private EaseNotificationInfoProvider notificationInfoProvider;

    public EaseNotifier(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Messages", NotificationManager.IMPORTANCE_HIGH));
        }
    }

    public void setNotificationInfoProvider(EaseNotificationInfoProvider provider) {
        notificationInfoProvider = provider;
    }

    public synchronized void reset() {
        fromUsers.clear();
        requestPartners.clear();
        notificationNum = 0;
        if (notificationManager != null) notificationManager.cancel(NOTIFY_ID);
    }

    /** A partner request from this conversation has been seen, so it no longer counts. */
    public synchronized void removeRequestPartner(String conversationId) {
        if (requestPartners.remove(conversationId) && requestPartners.isEmpty() && fromUsers.isEmpty()) {
            if (notificationManager != null) notificationManager.cancel(NOTIFY_ID);
        }
    }

    private static boolean isPartnerRequest(EMMessage message) {
        if (!(message.getBody() instanceof EMCustomMessageBody)) return false;
        String event = ((EMCustomMessageBody) message.getBody()).event();
        return event != null && event.contains("request_buddy");
    }

    /**
     * This posts a notification whether or not the app is in the foreground, and it checks neither
     * the silent-message flag nor the settings provider. The kit's EaseNotifier posts only while
     * the app runs in the background, after those checks.
     */
    public synchronized void notify(EMMessage message) {
        if (message == null) return;
        notificationNum++;
        if (isPartnerRequest(message)) requestPartners.add(message.conversationId());
        else fromUsers.add(message.conversationId());
        EaseNotificationInfoProvider provider = notificationInfoProvider;
        String title = provider != null ? provider.getTitle(message) : null;
        if (title == null) title = appContext.getPackageManager().getApplicationLabel(appContext.getApplicationInfo()).toString();
        String text = provider != null ? provider.getLatestText(message, fromUsers.size(), notificationNum, requestPartners.size()) : null;
        if (text == null && provider != null) text = provider.getDisplayedText(message);
        if (text == null) text = fromUsers.size() + " contacts sent " + notificationNum + " messages";
        int icon = provider != null ? provider.getSmallIcon(message) : 0;
        if (icon == 0) icon = appContext.getApplicationInfo().icon;
        Intent intent = provider != null ? provider.getLaunchIntent(message) : null;
        if (intent == null) intent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis());
        if (intent != null) {
            builder.setContentIntent(PendingIntent.getActivity(appContext, NOTIFY_ID, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        if (notificationManager != null) notificationManager.notify(NOTIFY_ID, builder.build());
        vibrateAndPlayTone(message);
    }

    /** Vibrates and plays the notification sound, at most once a second. */
    public void vibrateAndPlayTone(EMMessage message) {
        // The message argument is ignored here, as is the ringer mode. In the kit's EaseNotifier,
        // a silent message or the user's sound and vibration settings can stop the tone and the
        // vibration.
        long now = System.currentTimeMillis();
        if (now - lastToneTime < MIN_TONE_INTERVAL) return;
        lastToneTime = now;
        Vibrator vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(VibrationEffect.createWaveform(new long[]{0, 180, 80, 120}, -1));
        }
        Ringtone ringtone = RingtoneManager.getRingtone(appContext, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null && !ringtone.isPlaying()) ringtone.play();
    }
}
