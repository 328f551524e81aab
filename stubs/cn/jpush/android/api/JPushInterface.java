/*
 * Plain stand-in for the JPush SDK's JPushInterface (cn.jpush.android.api): the push service is not rebuilt.
 * Setting an alias and tags succeeds, and the callback hears so on the main thread.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, alias, tags));
    }
}
