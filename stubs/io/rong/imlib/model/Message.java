/*
 * Plain stand-in for RongCloud IMLib's Message (io.rong.imlib.model): the chat service is not rebuilt, so none
 * is ever received.
 */
package io.rong.imlib.model;

public class Message {

    private MessageContent content;

    public MessageContent getContent() {
        return content;
    }
}
