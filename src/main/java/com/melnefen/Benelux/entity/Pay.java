/*
 * Carries a payment's order number, amounts, title and pay way as strings; with only getters and
 * the default constructor, every field stays null unless something such as a reflection-based
 * parser fills it.
 */
package com.melnefen.Benelux.entity;

public class Pay {

    private String orderNum;
    private String payPrice;
    private String title;
    private String payCash;
    private String orderPrice;
    private String payWay;

    public String getOrderNum() {
        return orderNum;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public String getTitle() {
        return title;
    }

    public String getPayCash() {
        return payCash;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getPayWay() {
        return payWay;
    }
}
