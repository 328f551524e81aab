/*
 * Sends blocking HTTP POST requests through one shared OkHttp client and returns the response body
 * as a string. post turns a parameter map into a form body and goes through postFile, which first
 * maps the URL through host and then executes the call. Because execute blocks, callers must run
 * these methods off the main thread.
 */
package com.melnefen.Benelux.net;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 表单和文件的 POST 请求, 返回服务器的应答, 失败时返回 null
 */
public class HttpHelper {

    /**
     * Prefixes that host() may replace; a URL starting with none of them is sent unchanged.
     */
    private static final String[] HOSTS = {"https://203.0.113.10:8081", "https://203.0.113.1:8081"};
    /**
     * Shared by every request so connections can be pooled; only the connect timeout is raised to
     * 20 seconds, other timeouts keep OkHttp defaults.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .build();

    /**
     * 系统属性 benelux.server 给出时, 把代码中写死的服务器地址换成它
     */
    public static String host(String url) {
        // Read on every call, so setting the property at runtime affects later requests.
        String server = System.getProperty("benelux.server");
        if (server != null) {
            for (String host : HOSTS) {
                // The first matching prefix wins and only that prefix is swapped: a URL made of a
                // listed host plus "/user/info" becomes the property value plus "/user/info".
                if (url.startsWith(host)) {
                    return server + url.substring(host.length());
                }
            }
        }
        return url;
    }

    /**
     * A null map sends an empty form body rather than failing.
     */
    public static String post(String url, HashMap<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Entries with a null value are left out of the form; a null key with a non-null
                // value is still passed to FormBody.
                if (entry.getValue() != null) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
        }
        return postFile(url, builder.build());
    }

    public static String postFile(String url, RequestBody body) {
        try {
            // The host rewrite happens here, so both post and direct postFile calls use it.
            Request request = new Request.Builder().url(host(url)).post(body).build();
            okhttp3.Response response = client.newCall(request).execute();
            try {
                // Non-2xx responses return null, and the body is read fully before close so the
                // string stays usable afterwards.
                return response.isSuccessful() ? response.body().string() : null;
            } finally {
                response.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
