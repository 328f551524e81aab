/*
 * Holds a shop summary with its id, business name, phone and an interestConcessions value, all
 * read-only strings.
 */
package com.melnefen.Benelux.entity;

public class MyShop {

    private String id;
    private String businessName;
    private String phone;
    private String interestConcessions;

    public String getId() {
        return id;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getPhone() {
        return phone;
    }

    public String getInterestConcessions() {
        return interestConcessions;
    }
}
