/*
 * Carries an order number, pay cash, pay price and title as plain Strings through getters and
 * setters. Amounts stay text, and this class never parses, checks or converts them.
 */
package com.melnefen.Benelux.entity;

public class BuyPayOrder {
    private String orderNum;
    private String payCash;
    private String payPrice;
    private String title;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getPayCash() {
        return payCash;
    }

    public void setPayCash(String payCash) {
        this.payCash = payCash;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
