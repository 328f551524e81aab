/*
 * Plain stand-in for RongCloud IMLib's UserInfo (io.rong.imlib.model): the chat service is not rebuilt.
 */
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {

    public UserInfo(String userId, String name, Uri portraitUri) {
    }
}
