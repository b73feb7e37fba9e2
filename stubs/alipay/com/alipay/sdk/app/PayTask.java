// Stand-in for Alipay PayTask: no payment service is reached here, so a payment answers unpaid (6001, cancelled) unless a test sets the answer.
package com.alipay.sdk.app;

import android.app.Activity;
import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Alipay's status for a payment the user cancelled. */
    public static final String STATUS_CANCELLED = "6001";
    private static String nextStatus;
    private static Context nextStatusApp;
    private final Context app;

    public PayTask(Activity activity) {
        app = activity.getApplicationContext();
    }

    /**
     * For tests only: the status the next payV2 call of this application answers with (e.g. "9000" for paid). It is used
     * once, and never by another application instance.
     */
    public static synchronized void answerNextPayWith(Context context, String resultStatus) {
        nextStatusApp = context.getApplicationContext();
        nextStatus = resultStatus;
    }

    private static synchronized String takeNextStatus(Context app) {
        String status = app != null && app == nextStatusApp ? nextStatus : null;
        nextStatus = null;
        nextStatusApp = null;
        return status;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = takeNextStatus(app);
        if (status == null) status = STATUS_CANCELLED;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", STATUS_CANCELLED.equals(status) ? "用户取消" : "");
        return result;
    }
}
