/*
 * Formats a numeric string to two decimal places, or returns "0" for null or empty input.
 */
package com.melnefen.Benelux.tool;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class Decimal {
    public static String setFormat(String str){
        String ss;
        if (!TextUtils.isEmpty(str)) {
            // "5" becomes "5.00"; "3.14159" becomes "3.14".
            DecimalFormat df = new DecimalFormat("######0.00");
            ss = String.valueOf(df.format(Double.valueOf(str)));
        }else {
            ss="0";
        }
        return  ss;
    }
}
