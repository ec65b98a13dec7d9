/*
 * Splits a raw payment result string into its resultStatus and result values once, in the
 * constructor, and exposes them read-only; valueOf extracts one key's value at a time.
 */
package com.ralrarex.homeservice.bean;

/**
 * 支付宝返回的结果串: resultStatus={9000};memo={...};result={...}
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        resultStatus = valueOf(rawResult, "resultStatus");
        result = valueOf(rawResult, "result");
    }

    /** key={value} 中的 value, value 以 "};" 或串尾的 "}" 结束 */
    private static String valueOf(String raw, String key) {
        if (raw == null) {
            return null;
        }
        String prefix = key + "={";
        // A key counts only at the very start or right after ";", so text inside another value is
        // not matched. For "resultStatus={9000};memo={};result={ok}" and key result, start becomes
        // 27, then 36 at 1335; no "};" follows, so end is the last "}" at 38 and the value is
        // "ok".
        int start = raw.startsWith(prefix) ? 0 : raw.indexOf(";" + prefix);
        if (start < 0) {
            return null;
        }
        start = raw.indexOf(prefix, start) + prefix.length();
        int end = raw.indexOf("};", start);
        if (end < 0) {
            end = raw.lastIndexOf("}");
        }
        // If the fallback end lies before start, for example when no brace follows the key, null
        // is returned and substring is never reached.
        return end < start ? null : raw.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
