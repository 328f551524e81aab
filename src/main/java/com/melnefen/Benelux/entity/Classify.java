/*
 * Holds an id and a name, both read-only strings.
 */
package com.melnefen.Benelux.entity;

public class Classify {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
