/*
 * Shows short toasts of a given text or of a throwable's message.
 */
package com.melnefen.Benelux.tool;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showShortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(Context context, Throwable throwable) {
        // Shows the message the exception was built with, such as the server message that
        // RxJavaUtil puts in its error.
        showShortToast(context, throwable.getMessage());
    }
}
