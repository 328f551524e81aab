/*
 * Holds one listing: id, type, name, price, buy number, back percent and images, each a read-only
 * string.
 */
package com.melnefen.Benelux.entity;

public class Home {

    private String id;
    private String type;
    private String name;
    private String price;
    /**
     * buyNumber is text, like price and backPercent, so it needs parsing before being compared or
     * summed.
     */
    private String buyNumber;
    private String backPercent;
    private String images;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getBuyNumber() {
        return buyNumber;
    }

    public String getBackPercent() {
        return backPercent;
    }

    public String getImages() {
        return images;
    }
}
