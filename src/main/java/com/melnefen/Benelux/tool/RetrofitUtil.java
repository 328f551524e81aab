/*
 * Provides one shared Retrofit instance, built lazily on the first getInstance call through a
 * holder class, with an OkHttp client, RxJava call adapters and Gson conversion. The base address
 * passes through HttpHelper.host before use.
 */
package com.melnefen.Benelux.tool;

import android.util.Log;

import com.melnefen.Benelux.net.HttpHelper;

import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtil {

    private static final String BASE_URL = "https://203.0.113.10:8081";
    private static final MediaType JSON = MediaType.parse("text/x-markdown; charset=utf-8");
    private HashSet<String> cookies = new HashSet<>();

    private Retrofit retrofit;

    private RetrofitUtil() {
        retrofit = new Retrofit.Builder()
                .baseUrl(HttpHelper.host(BASE_URL))
                .client(createClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * The holder class is loaded, and the instance built, only on the first call; class
     * initialization guarantees a single instance across threads.
     */
    public static RetrofitUtil getInstance() {
        return RetrofitUtil.SingletonHolder.INSTANCE;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    private okhttp3.OkHttpClient createClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> Log.e("http", message));
        // Level NONE logs nothing; raise the level to send traffic to Log.e under the tag http.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        // Both of these interceptors forward the request unchanged.
        httpClient.addInterceptor(chain -> {
            Request request = chain.request();
            return chain.proceed(request);
        });
        httpClient.addInterceptor(chain -> {
            Request request = chain.request();
            return chain.proceed(request);
        });
        // Only the connect timeout is set; read and write timeouts keep OkHttp's defaults.
        httpClient.connectTimeout(20, TimeUnit.SECONDS); // connect timeout
        // Added last, so it sees each request after the earlier interceptors.
        httpClient.addInterceptor(logging);// 日志

        return httpClient.build();
    }

    /**
     * 单例工具类
     */
    private static class SingletonHolder {
        private static final RetrofitUtil INSTANCE = new RetrofitUtil();
    }
}
