/*
 * Converts between date strings and epoch numbers: getTime parses a date-time in the Chinese
 * year-month-day pattern to epoch seconds, and getStrTime formats epoch milliseconds as
 * yyyy-MM-dd.
 */
package com.melnefen.Benelux.tool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTime {
    public static String getTime(String user_time) {
        String re_time = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
        Date d;
        try {
            d = sdf.parse(user_time);
            long l = d.getTime();
            // 毫秒转换为秒
            re_time = String.valueOf(l / 1000);
        } catch (ParseException e) {
            // On a parse failure the stack trace is printed and null is returned.
            e.printStackTrace();
        }
        return re_time;
    }


    public static String getStrTime(String cc_time) {
        String re_StrTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Expects milliseconds, unlike getTime's seconds; a non-numeric string throws
        // NumberFormatException.
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time));
        return re_StrTime;
    }


}
