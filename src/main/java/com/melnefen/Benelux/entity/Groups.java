/*
 * Bundles one Goods record with its list of Sku options and an isCollect value kept as a string,
 * not a boolean.
 */
package com.melnefen.Benelux.entity;

import java.util.List;

public class Groups {

    private List<Sku> skus;
    private Goods goods;
    private String isCollect;

    public List<Sku> getSkus() {
        return skus;
    }

    public Goods getGoods() {
        return goods;
    }

    public String getIsCollect() {
        return isCollect;
    }
}
