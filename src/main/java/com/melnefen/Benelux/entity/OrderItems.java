/*
 * Holds one order line as six string fields that can only be set, since the class has no getters;
 * count and price stay text here, so any arithmetic on them needs parsing by whoever reads them.
 */
package com.melnefen.Benelux.entity;

public class OrderItems {

    private String goodsId;
    private String goodsName;
    private String image;
    private String sku;
    private String count;
    private String price;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
