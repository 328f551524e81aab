/*
 * Holds an id and a category name, both read-only strings.
 */
package com.melnefen.Benelux.entity;

public class Merchant {

    private String id;
    private String categoryName;

    public String getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
