/*
 * Holds the app's custom permission name as a string constant.
 */
package com.melnefen.Benelux;

public final class Manifest{
    public final static class permission {
        public final static String JPUSH_MESSAGE = "com.melnefen.Benelux.permission.JPUSH_MESSAGE";
    }
}
