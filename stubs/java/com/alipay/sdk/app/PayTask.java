// Stand-in for Alipay SDK PayTask, written from the app's calls; not the library's code.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * No Alipay client is reachable: payV2 always answers "not paid" (resultStatus 6001, the code for
 * a payment the user left). It never reports a successful payment.
 */
public class PayTask {

    public static final String RESULT_STATUS_CANCELED = "6001";

    private final Activity mActivity;

    public PayTask(Activity activity) {
        mActivity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_STATUS_CANCELED);
        result.put("result", "");
        result.put("memo", "支付未完成");
        return result;
    }

    public String getVersion() {
        return "stand-in";
    }
}
