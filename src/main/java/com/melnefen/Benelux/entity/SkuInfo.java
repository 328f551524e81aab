/*
 * Wraps one String named skus behind a getter and a setter.
 */
package com.melnefen.Benelux.entity;

public class SkuInfo {
    private String skus;

    public String getSkus() {
        return skus;
    }

    public void setSkus(String skus) {
        this.skus = skus;
    }
}
