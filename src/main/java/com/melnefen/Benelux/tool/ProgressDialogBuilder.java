/*
 * Creates, without showing, a progress dialog with a fixed loading message and a chosen
 * cancelability.
 */
package com.melnefen.Benelux.tool;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogBuilder {
    public static ProgressDialog create(Context context, boolean cancelable) {
        ProgressDialog pDialog = new ProgressDialog(context);
        pDialog.setMessage("加载中。。。");
        pDialog.setCancelable(cancelable);
        return pDialog;
    }
    /**
     * Defaults to a dialog the user can cancel.
     */
    public static ProgressDialog create(Context context) {
        return create(context, true);
    }
}
