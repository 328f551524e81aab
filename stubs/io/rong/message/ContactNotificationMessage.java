/*
 * Plain stand-in for RongCloud's ContactNotificationMessage (io.rong.message): a contact notice's body.
 */
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class ContactNotificationMessage extends MessageContent {
}
