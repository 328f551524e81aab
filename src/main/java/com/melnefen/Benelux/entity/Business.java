/*
 * Holds one business: id, the owning user's id, name, type, count and heander, every value a
 * read-only string; Collections and AllShop both refer to this type.
 */
package com.melnefen.Benelux.entity;

public class Business {

    private String id;
    private String userId;
    private String name;
    private String type;
    private String count;
    private String heander;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getCount() {
        return count;
    }

    public String getHeander() {
        return heander;
    }
}
