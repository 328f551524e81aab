package com.melnefen.Benelux.tool;

import com.melnefen.Benelux.net.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 请求在后台执行, 结果回到主线程; code 为 0 时发出结果, 否则以服务器的 message 报错
 */
public class RxJavaUtil {

    public static <T> Observable.Transformer<Response<T>, T> applySchedulers() {
        return observable -> observable
                .map(response -> {
                    check(response);
                    return response.result;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** 只关心成功与否的请求, 发出 code */
    public static Observable.Transformer<Response, Integer> applySchedulers1() {
        return observable -> observable
                .map(response -> {
                    check(response);
                    return response.code;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable.Transformer<Response, Integer> applySchedulers3() {
        return applySchedulers1();
    }

    private static void check(Response response) {
        if (response.code != 0) {
            throw new RuntimeException(response.message);
        }
    }
}
