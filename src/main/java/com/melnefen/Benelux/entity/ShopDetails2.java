/*
 * Pairs a list of Goods with a list of Business entries; both lists stay null until filled from
 * outside, so callers must check before iterating.
 */
package com.melnefen.Benelux.entity;

import java.util.List;

public class ShopDetails2 {

    private List<Goods> goods;
    private List<Business> businesses;

    public List<Goods> getGoods() {
        return goods;
    }

    public List<Business> getBusinesses() {
        return businesses;
    }
}
