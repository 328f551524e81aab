/*
 * Groups lists of Goods and Business; its name matches java.util.Collections, so code using both
 * must qualify one.
 */
package com.melnefen.Benelux.entity;

import java.util.List;

public class Collections {

    private List<Goods> goods;
    private List<Business> business;

    public List<Goods> getGoods() {
        return goods;
    }

    public List<Business> getBusiness() {
        return business;
    }
}
