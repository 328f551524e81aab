/*
 * Holds one product listing: id, name, price, discount price, back percent, sale count, end time
 * and images, all read-only strings.
 */
package com.melnefen.Benelux.entity;

public class More {

    private String id;
    private String name;
    /**
     * Discount and full price are separate strings; comparing them means parsing both first.
     */
    private String discountPrice;
    private String backPercent;
    private String saleCount;
    private String endTime;
    private String images;
    private String price;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getBackPercent() {
        return backPercent;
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

    public String getPrice() {
        return price;
    }
}
