/*
 * Holds a type and a creation time as text with a returnMoney amount as a double that defaults to
 * 0.
 */
package com.melnefen.Benelux.entity;

public class Integeral {

    private String type;
    private String createTime;
    private double returnMoney;

    public String getType() {
        return type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public double getReturnMoney() {
        return returnMoney;
    }
}
