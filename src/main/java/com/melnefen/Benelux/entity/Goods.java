/*
 * Holds one product: id, name, price, discount and book prices, back percent, express price, sale
 * count, end time, images and detail text, all read-only strings.
 */
package com.melnefen.Benelux.entity;

public class Goods {

    private String id;
    private String name;
    private String price;
    /**
     * Three separate price strings are kept; nothing here picks or compares them, so which one to
     * show is up to the caller.
     */
    private String discountPrice;
    private String bookPrice;
    private String backPercent;
    private String expressPrice;
    private String saleCount;
    private String endTime;
    private String images;
    private String detail;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getBookPrice() {
        return bookPrice;
    }

    public String getBackPercent() {
        return backPercent;
    }

    public String getExpressPrice() {
        return expressPrice;
    }

    public String getSaleCount() {
        return saleCount;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getImages() {
        return images;
    }

    public String getDetail() {
        return detail;
    }
}
