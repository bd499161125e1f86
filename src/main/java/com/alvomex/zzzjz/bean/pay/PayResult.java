/*
 * Reads only resultStatus from Alipay's result map.
 */
package com.alvomex.zzzjz.bean.pay;

import java.util.Map;

/**
 * Alipay's answer to payV2; resultStatus "9000" means paid.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves resultStatus null, which never equals "9000".
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
