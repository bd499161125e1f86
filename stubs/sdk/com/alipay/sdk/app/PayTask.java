// Stand-in for the Alipay SDK (not served): Alipay is not available here, so payV2 answers NOT paid
// (resultStatus 6001). Only a test's own call to answerNextPayPaidForTest() makes the next answer 9000 (paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static volatile String lastOrderInfo;
    private static volatile boolean nextPaid;

    /** Test hook: the next payV2 answers "9000" (paid). No main code calls it. */
    public static void answerNextPayPaidForTest() { nextPaid = true; }

    public PayTask(Activity activity) {
    }

    /** Called on a worker thread. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        lastOrderInfo = orderInfo;
        boolean paid = nextPaid;
        nextPaid = false;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", paid ? "" : "Alipay is not available on this device; nothing was paid");
        return result;
    }
}
