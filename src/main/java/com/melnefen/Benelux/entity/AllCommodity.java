/*
 * Holds one commodity listing as read-only strings: id, type, name, images, money, monthPay and
 * backPercent.
 */
package com.melnefen.Benelux.entity;

public class AllCommodity {

    private String id;
    private String type;
    private String name;
    private String images;
    /**
     * Money, monthPay and backPercent are strings, so they must be parsed before any arithmetic.
     */
    private String money;
    private String monthPay;
    private String backPercent;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getImages() {
        return images;
    }

    public String getMoney() {
        return money;
    }

    public String getMonthPay() {
        return monthPay;
    }

    public String getBackPercent() {
        return backPercent;
    }
}
