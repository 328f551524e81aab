/*
 * Holds a list of CreateOrder objects, read and written through getLists and setLists.
 */
package com.melnefen.Benelux.entity;

import java.util.List;

public class AllOrder {
    private List<CreateOrder> orderData;

    public List<CreateOrder> getLists() {
        return orderData;
    }

    public void setLists(List<CreateOrder> orderData) {
        this.orderData = orderData;
    }
}
