/*
 * Holds a bank name, a creation time and a money amount, all as read-only strings.
 */
package com.melnefen.Benelux.entity;

public class BeanOld {

    private String bankName;
    private String createTime;
    private String money;

    public String getBankName() {
        return bankName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMoney() {
        return money;
    }
}
