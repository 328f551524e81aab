/*
 * Collects a new order through setters: store and user ids, order, expense and pay prices, score,
 * a leave message and the item list. The text fields and the list can only be written, while
 * price, priceC, dintegral and contribution can be written and read back.
 */
package com.melnefen.Benelux.entity;

import java.util.List;

public class CreateOrder {

    private String storeId;
    private String userId;
    private String orderPrice;
    private String expensePrice;
    private String score;
    private String payPrice;
    private String leaveMessage;
    /**
     * Keeps the caller's list reference as given, so later edits to that list show up here.
     */
    private List<OrderItems> orderItems;
    /**
     * Nothing here derives these numeric fields from the String prices above; each is set on its
     * own.
     */
    private float price;
    private float priceC;
    private int dintegral;
    private int contribution;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setExpensePrice(String expensePrice) {
        this.expensePrice = expensePrice;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public void setLeaveMessage(String leaveMessage) {
        this.leaveMessage = leaveMessage;
    }

    public void setOrderItems(List<OrderItems> orderItems) {
        this.orderItems = orderItems;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getPriceC() {
        return priceC;
    }

    public void setPriceC(float priceC) {
        this.priceC = priceC;
    }

    public int getDintegral() {
        return dintegral;
    }

    public void setDintegral(int dintegral) {
        this.dintegral = dintegral;
    }

    public int getContribution() {
        return contribution;
    }

    public void setContribution(int contribution) {
        this.contribution = contribution;
    }
}
