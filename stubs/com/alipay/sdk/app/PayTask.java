/*
 * Plain stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): the payment service is not rebuilt. Every
 * payment answers unpaid, as when the user leaves the cashier (resultStatus 6001). Only test code sets paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** Set by tests alone, to have payments answer paid (resultStatus 9000). */
    public static boolean paid;

    public PayTask(Activity activity) {
    }

    /** Answers in the SDK's form: resultStatus={…};memo={…};result={…}. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return paid ? "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}"
                : "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
