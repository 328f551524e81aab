/*
 * Read-only description of one shop: id, shop-front image, name, category, address, phone, praise,
 * summary, star rating, count and distance, exposed through getters only and null until filled
 * from outside.
 */
package com.melnefen.Benelux.entity;

public class ProdctBean {

    private String id;
    private String shopFront;
    private String businessName;
    private String categoryName;
    private String address;
    private String phone;
    private String praise;
    private String summary;
    /**
     * Star rating, count and distance are strings, not numbers, so sorting or comparing them as
     * numbers requires parsing first; a null value means it was absent.
     */
    private String star;
    private String count;
    private String distance;

    public String getId() {
        return id;
    }

    public String getShopFront() {
        return shopFront;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getPraise() {
        return praise;
    }

    public String getSummary() {
        return summary;
    }

    public String getStar() {
        return star;
    }

    public String getCount() {
        return count;
    }

    public String getDistance() {
        return distance;
    }
}
