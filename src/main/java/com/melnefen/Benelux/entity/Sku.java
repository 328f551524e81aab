/*
 * Name and value pair of one product option, read and written through plain accessors.
 */
package com.melnefen.Benelux.entity;

public class Sku {

    private String skuName;
    private String skuValue;

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSkuValue() {
        return skuValue;
    }

    public void setSkuValue(String skuValue) {
        this.skuValue = skuValue;
    }
}
