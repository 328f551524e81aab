/*
 * Holds one line of an Order: name, other, money, shop count, image, goods id and sku, all
 * read-only strings.
 */
package com.melnefen.Benelux.entity;

public class OrderItem {

    private String name;
    private String other;
    private String money;
    /**
     * shopCount and money are both text, so a line total needs both parsed first.
     */
    private String shopCount;
    private String image;
    private String goodsId;
    private String sku;

    public String getName() {
        return name;
    }

    public String getOther() {
        return other;
    }

    public String getMoney() {
        return money;
    }

    public String getShopCount() {
        return shopCount;
    }

    public String getImage() {
        return image;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getSku() {
        return sku;
    }
}
