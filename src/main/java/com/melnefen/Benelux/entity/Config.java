/*
 * Holds three settings as strings, configvalue, backRate and userBackRate, left unparsed, so rates
 * need converting before use.
 */
package com.melnefen.Benelux.entity;

public class Config {

    private String configvalue;
    private String backRate;
    private String userBackRate;

    public String getConfigvalue() {
        return configvalue;
    }

    public String getBackRate() {
        return backRate;
    }

    public String getUserBackRate() {
        return userBackRate;
    }
}
