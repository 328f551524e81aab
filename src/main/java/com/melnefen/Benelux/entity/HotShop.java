/*
 * Holds one shop entry with an id, a name, a moneyPay value, a shopFront value and a type, all
 * read-only strings.
 */
package com.melnefen.Benelux.entity;

public class HotShop {

    private String id;
    private String name;
    private String moneyPay;
    private String shopFront;
    private String type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMoneyPay() {
        return moneyPay;
    }

    public String getShopFront() {
        return shopFront;
    }

    public String getType() {
        return type;
    }
}
