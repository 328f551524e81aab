/*
 * Holds an id and a name in private fields, with no accessors.
 */
package com.melnefen.Benelux.adapter;

public class Bean {
    private String id;
    private String name;

}
