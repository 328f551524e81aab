/*
 * Holds one placed order: id, nameBz, total money, freight, store id, refund state and its
 * OrderItem list. The String fields and the list are read-only, while price, priceC, dintegral and
 * contribution, which CreateOrder also has, can be set after the rest.
 */
package com.melnefen.Benelux.entity;

import java.util.List;

public class Order {

    private String id;
    private String nameBz;
    private String allMoney;
    private String freight;
    private String storeId;
    private String refundState;
    /**
     * getList hands out this list itself, so a caller that edits it edits the order.
     */
    private List<OrderItem> list;
    private float price;
    private float priceC;
    /**
     * Plain ints that stay 0 until set.
     */
    private int dintegral;
    private int contribution;

    public String getId() {
        return id;
    }

    public String getNameBz() {
        return nameBz;
    }

    public String getAllMoney() {
        return allMoney;
    }

    public String getFreight() {
        return freight;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getRefundState() {
        return refundState;
    }

    public List<OrderItem> getList() {
        return list;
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
