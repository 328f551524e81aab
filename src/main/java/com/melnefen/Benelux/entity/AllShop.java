/*
 * Pairs one Business with the list of Home entries for its goods; getters return the held objects
 * as stored.
 */
package com.melnefen.Benelux.entity;

import java.util.List;

public class AllShop {

    private Business business;
    private List<Home> goods;

    public Business getBusiness() {
        return business;
    }

    public List<Home> getGoods() {
        return goods;
    }
}
