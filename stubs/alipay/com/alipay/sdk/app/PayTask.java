// Stand-in for Alipay PayTask: no payment service is reached here, so a payment answers unpaid (6001, cancelled) unless a test sets the answer.
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Alipay's status for a payment the user cancelled. */
    public static final String STATUS_CANCELLED = "6001";
    private static volatile String nextStatus;

    public PayTask(Activity activity) {
    }

    /** For tests only: the status the next payV2 call answers with (e.g. "9000" for paid). */
    public static void answerNextPayWith(String resultStatus) {
        nextStatus = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = nextStatus;
        nextStatus = null;
        if (status == null) status = STATUS_CANCELLED;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", STATUS_CANCELLED.equals(status) ? "用户取消" : "");
        return result;
    }
}
