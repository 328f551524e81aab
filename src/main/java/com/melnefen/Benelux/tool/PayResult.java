/*
 * Parses the semicolon-separated key={value} pairs of a pay result string, keeping resultStatus
 * and result and ignoring other keys; a null string or a missing key leaves the field null.
 */
package com.melnefen.Benelux.tool;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 支付宝 PayTask.pay 的结果: resultStatus={9000};memo={…};result={…}, resultStatus 为 9000 即支付成功
 */
public class PayResult {

    /**
     * A value ends only at a } followed by ;key={ or the end of input, so braces inside a value
     * survive: result={a}b} gives a}b. DOTALL lets values span line breaks.
     */
    private static final Pattern FIELD = Pattern.compile("(\\w+)=\\{(.*?)\\}(?=;\\w+=\\{|$)", Pattern.DOTALL);

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        Matcher matcher = FIELD.matcher(rawResult);
        while (matcher.find()) {
            String key = matcher.group(1);
            String value = matcher.group(2);
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            } else if ("result".equals(key)) {
                result = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
