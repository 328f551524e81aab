/*
 * Holds one bill: its id, a name, the business name, the pay time and the total money, all
 * read-only strings that are not parsed here.
 */
package com.melnefen.Benelux.entity;

public class Bill {

    private String id;
    private String name;
    private String businessName;
    private String payTime;
    private String totalMoney;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getTotalMoney() {
        return totalMoney;
    }
}
