package com.melnefen.Benelux.net;

public class Use {
    /**
     * host
     */
    public static final String URL = "http://203.0.113.10:8081/quancheng2";
}
