/*
 * Holds a returnDevote amount as a double, defaulting to 0, and its creation time as text.
 */
package com.melnefen.Benelux.entity;

public class Contribution {

    private double returnDevote;
    private String createTime;

    public double getReturnDevote() {
        return returnDevote;
    }

    public String getCreateTime() {
        return createTime;
    }
}
