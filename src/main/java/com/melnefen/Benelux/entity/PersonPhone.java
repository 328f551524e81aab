/*
 * Read-only name, telephone and message triple, all strings that stay null unless filled by
 * reflection.
 */
package com.melnefen.Benelux.entity;

public class PersonPhone {

    private String name;
    private String tel;
    private String msg;

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getMsg() {
        return msg;
    }
}
