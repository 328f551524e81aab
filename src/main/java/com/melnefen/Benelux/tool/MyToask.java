/*
 * Shows the given text as a short toast through one static call.
 */
package com.melnefen.Benelux.tool;

import android.content.Context;
import android.widget.Toast;

public class MyToask {

    private Context context;

    private String string;

    public static void getMoask(Context context,String string) {

        Toast.makeText(context,string,Toast.LENGTH_SHORT).show();
    }
}
