/*
 * Read-only payment entry (number, id, gold percentage, returned money, pay time) kept as strings;
 * with no setters or constructor, fields stay null unless filled by reflection.
 */
package com.melnefen.Benelux.entity;

public class Payment {

    private String paymentNumber;
    private String id;
    private String goldPercentage;
    private String returnMoney;
    private String payTime;

    public String getPaymentNumber() {
        return paymentNumber;
    }

    public String getId() {
        return id;
    }

    public String getGoldPercentage() {
        return goldPercentage;
    }

    public String getReturnMoney() {
        return returnMoney;
    }

    public String getPayTime() {
        return payTime;
    }
}
