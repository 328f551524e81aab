/*
 * Holds one address: an id, linkMan and linkTel, province, city and area, plus the detailed
 * address line.
 */
package com.melnefen.Benelux.entity;

/**
 * 收货地址
 */
public class Address {

    private String id;
    private String linkMan;
    private String linkTel;
    private String province;
    private String city;
    private String area;
    private String address;

    public String getId() {
        return id;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public String getLinkTel() {
        return linkTel;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    /**
     * The only setter, so address is the one field that can be replaced after the object is
     * filled.
     */
    public void setAddress(String address) {
        this.address = address;
    }
}
