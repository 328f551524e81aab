/*
 * Plain stand-in for RongCloud IMLib's MessageContent (io.rong.imlib.model): the kind of a message's body.
 */
package io.rong.imlib.model;

public abstract class MessageContent {
}
