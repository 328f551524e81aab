/*
 * Holds one message: its text content and its creation time, both read-only strings.
 */
package com.melnefen.Benelux.entity;

public class Message {

    private String content;
    private String createTime;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
