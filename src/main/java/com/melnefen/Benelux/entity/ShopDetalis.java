/*
 * Gathers one goods detail view into a mutable bean: its SKU list, Goods and Business objects, an
 * access count and a collect flag as text, two int values and two float prices. Each field has one
 * getter and one setter that read or assign it directly. Nothing here checks, computes or links
 * the values.
 */
package com.melnefen.Benelux.entity;

import java.util.List;

public class ShopDetalis {
    private List<Sku> skus;
    private Goods goods;
    private String accessCount;
    private Business business;
    private String isCollect;
    private int contribution;
    private int Dintegral;
    private float price;
    private float priceC;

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
        return Dintegral;
    }

    /**
     * The field starts with a capital D, so plain assignment from the lower-case parameter reaches
     * it without this.
     */
    public void setDintegral(int dintegral) {
        Dintegral = dintegral;
    }

    public int getContribution() {
        return contribution;
    }

    public void setContribution(int contribution) {
        this.contribution = contribution;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public List<Sku> getSkus() {
        return skus;
    }

    public void setSkus(List<Sku> skus) {
        this.skus = skus;
    }

    public Goods getGoods() {
        return goods;
    }

    public void setGoods(Goods goods) {
        this.goods = goods;
    }

    public String getAccessCount() {
        return accessCount;
    }

    public void setAccessCount(String accessCount) {
        this.accessCount = accessCount;
    }

    public Business getBusiness() {
        return business;
    }

    public void setBusiness(Business business) {
        this.business = business;
    }
}
