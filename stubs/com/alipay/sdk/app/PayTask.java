// Stand-in for the Alipay SDK's PayTask. No payment is ever made: payV2() answers at once as a
// payment the user cancelled (resultStatus "6001"), never a paid one.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** The result map of an unpaid order: resultStatus "6001", an empty result and a memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "user cancelled the payment");
        return result;
    }
}
