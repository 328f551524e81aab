/*
 * Parses an authorization result map into resultStatus, result_code and auth_code. The constructor
 * reads resultStatus directly, splits result into key=value pairs and keeps only the two codes;
 * with removeBrackets it strips enclosing quotes or braces from the whole result and from each
 * value. Fields not found stay null.
 */
package com.melnefen.Benelux.tool;

import java.util.Map;

/**
 * 支付宝授权的结果: resultStatus, memo, result 三项, result 里是 k=v&k=v (含 result_code, auth_code);
 * resultStatus 为 9000 且 result_code 为 200 即授权成功
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;
    private String authCode;

    /**
     * A null map or a missing "result" entry leaves the codes null and returns early; resultStatus
     * is already set in the second case.
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        if (removeBrackets) {
            result = removeBrackets(result);
        }
        // Pairs are split on "&", so a value containing "&" would be cut short.
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            // Fragments without "=" are skipped rather than failing the parse.
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            // Splitting at the first "=" keeps any further "=" inside the value.
            String value = pair.substring(eq + 1);
            if (removeBrackets) {
                value = removeBrackets(value);
            }
            // Only these two keys are kept; when a key appears twice, the last pair wins.
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    /**
     * Strips matching outer quotes or braces repeatedly: {"abc"} becomes "abc" and then abc. The
     * length check stops a lone quote character from being treated as both its own start and end.
     */
    private static String removeBrackets(String value) {
        while (value.length() >= 2 && (value.startsWith("\"") && value.endsWith("\"")
                || value.startsWith("{") && value.endsWith("}"))) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
