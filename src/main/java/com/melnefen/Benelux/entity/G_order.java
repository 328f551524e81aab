/*
 * Holds one order row: id, order number, goods id and name, a name, count, surplus, expense and
 * total prices, cutoff time, sku, image and store id. Every field is a read-only string.
 */
package com.melnefen.Benelux.entity;

public class G_order {

    private String id;
    private String orderNum;
    private String goodsId;
    private String goodsName;
    private String name;
    /**
     * Count and the price fields are text, so quantities and sums must be parsed before
     * arithmetic; an unset one reads as null.
     */
    private String count;
    private String surplusPrice;
    private String expensePrice;
    private String cutoffTime;
    private String sku;
    private String totalPrice;
    private String image;
    private String storeId;

    public String getId() {
        return id;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }

    public String getSurplusPrice() {
        return surplusPrice;
    }

    public String getExpensePrice() {
        return expensePrice;
    }

    public String getCutoffTime() {
        return cutoffTime;
    }

    public String getSku() {
        return sku;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getImage() {
        return image;
    }

    public String getStoreId() {
        return storeId;
    }
}
