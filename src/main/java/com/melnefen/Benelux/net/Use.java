/*
 * Holds the base server address shared by request code.
 */
package com.melnefen.Benelux.net;

public class Use {
    /**
     * host
     */
    public static final String URL = "https://203.0.113.10:8081/quancheng2";
}
