/*
 * Builds a countdown Observable that ticks once per second and delivers on the main thread.
 */
package com.melnefen.Benelux.tool;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class RxCountDownUtil {
    /**
     * 创建一个倒计时Observable
     *
     * @param time 默认倒计时时间
     */
    public static Observable<Integer> countdown(int time) {
        // Negative times clamp to 0, so the Observable emits just 0 and completes.
        int countTime = time < 0 ? 0 : time;
        // With time 3 it emits 3, 2, 1, 0, the first value at once, and then completes.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(increaseTime -> countTime - increaseTime.intValue())
                .take(countTime+1);
    }
}
