/*
 * Wraps a result map and pulls out its resultStatus entry.
 */
package com.brivivia.sdk.common.pay.model;

import java.util.Map;

/**
 * 支付宝支付结果: the map PayTask.payV2 returns.
 */
public class AlipayResult {

    private Map<String, String> rawResult;
    private String resultStatus;

    public AlipayResult(Map<String, String> rawResult) {
        this.rawResult = rawResult;
    }

    /**
     * Must run before getResultStatus, which returns null until then. It also stays null when the
     * map is null or lacks the key.
     */
    public void parse() {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
