/*
 * Reads the three fields of the map that the Alipay SDK's payV2 returns. They are kept for
 * callers, and toString gives a log line.
 */
package com.ixrelin.pinche.alipay;

import java.util.Map;

/** What the Alipay SDK's payV2 answered: resultStatus ("9000" paid), result and memo. */
public class PayResult {
    private final String resultStatus;
    private final String result;
    private final String memo;

    public PayResult(Map<String, String> rawResult) {
        // A key missing from the map leaves its field null.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        // Gives a line like "resultStatus={9000};memo={..};result={..}". Null fields print as
        // "null".
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
