/*
 * Read-only profile of a user: contact and display data, several money and score balances, a
 * recommender id, a user type and a state, all strings with getters only and null until filled
 * from outside, for example by a reflection-based parser.
 */
package com.melnefen.Benelux.entity;

public class Person {

    private String id;
    private String phone;
    private String realName;
    private String nickname;
    private String headImage;
    /**
     * Balances are text, so callers must parse them before comparing or adding, and must allow for
     * null when the field was never filled.
     */
    private String availableMoney;
    /**
     * A separate value from availableMoney; nothing in this class relates or syncs the two.
     */
    private String availableMoney1;
    private String availableScore;
    private String totalMoney;
    private String maxDevote;
    private String yestdayMoney;
    private String sellerMoney;
    private String recommendId;
    private String userType;
    private String state;

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealName() {
        return realName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getAvailableMoney() {
        return availableMoney;
    }

    public String getAvailableMoney1() {
        return availableMoney1;
    }

    public String getAvailableScore() {
        return availableScore;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getMaxDevote() {
        return maxDevote;
    }

    public String getYestdayMoney() {
        return yestdayMoney;
    }

    public String getSellerMoney() {
        return sellerMoney;
    }

    public String getRecommendId() {
        return recommendId;
    }

    public String getUserType() {
        return userType;
    }

    public String getState() {
        return state;
    }
}
