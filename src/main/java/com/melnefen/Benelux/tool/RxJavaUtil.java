/*
 * Transformers for request Observables of Response. Each passes the response through check, which
 * turns a non-zero code into an error carrying the server's message. It then maps the response to
 * its result or code, moves subscription to the IO scheduler and delivers on the main thread.
 */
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
        return observable -> onMainThread(observable.map(response -> check(response).result));
    }

    /** 只关心成功与否的请求, 发出 code */
    public static Observable.Transformer<Response, Integer> applySchedulersForCode() {
        // check lets only code 0 through, so the value emitted is always 0.
        return observable -> onMainThread(observable.map(response -> check(response).code));
    }

    private static <R extends Response> R check(R response) {
        if (response.code != 0) {
            // Thrown inside map, this reaches the subscriber's onError, where ToastUtil can show
            // its message.
            throw new RuntimeException(response.message);
        }
        return response;
    }

    private static <T> Observable<T> onMainThread(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
