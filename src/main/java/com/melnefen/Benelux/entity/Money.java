/*
 * Holds a type, a creation time and returnMoney as text; Integeral keeps returnMoney as a double
 * instead.
 */
package com.melnefen.Benelux.entity;

public class Money {

    private String type;
    private String createTime;
    private String returnMoney;

    public String getType() {
        return type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getReturnMoney() {
        return returnMoney;
    }
}
