/*
 * Builds the query string used for signing by copying the parameters into a TreeMap and joining
 * them in key order. Only values are optionally URL-encoded; keys are appended as given.
 */
package com.melnefen.Benelux.tool;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * 把参数按键的 ASCII 顺序拼成 k1=v1&k2=v2, 用于请求签名
 */
public class ASCIISortUtil {

    public static String formatQueryParaMap(Map<String, String> paraMap, boolean urlEncode) {
        StringBuilder query = new StringBuilder();
        // TreeMap orders String keys by code unit, which matches ASCII order for ASCII keys: {b=2,
        // a=1} gives "a=1&b=2". A null key throws NullPointerException from TreeMap, and an empty
        // map gives "".
        for (Map.Entry<String, String> entry : new TreeMap<>(paraMap).entrySet()) {
            // A null value becomes an empty one, giving "key=" rather than dropping the key.
            String value = entry.getValue() == null ? "" : entry.getValue();
            if (urlEncode) {
                try {
                    // URLEncoder encodes a space as "+" and non-ASCII characters as UTF-8 percent
                    // escapes; the signature must be checked against the same choice of urlEncode.
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is a required charset on every Java platform, so this branch only
                    // guards the checked exception.
                    throw new IllegalStateException(e);
                }
            }
            // Separators go between pairs only, so the result never starts or ends with "&".
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(entry.getKey()).append('=').append(value);
        }
        return query.toString();
    }
}
