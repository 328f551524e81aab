/*
 * Read-only entry of a recommended user: id, phone, user type, time, count and real name, filled
 * from outside since there are no setters.
 */
package com.melnefen.Benelux.entity;

public class Recommend {

    private String id;
    private String phone;
    private String userType;
    private String time;
    /**
     * The only numeric field; as an int it defaults to 0, not null, when the source gives no
     * value.
     */
    private int count;
    private String realName;

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserType() {
        return userType;
    }

    public String getTime() {
        return time;
    }

    public int getCount() {
        return count;
    }

    public String getRealName() {
        return realName;
    }
}
