/*
 * Holds one review: the reviewer's head image and real name, the creation time, the sku reviewed,
 * the review content and a reply, all read-only strings.
 */
package com.melnefen.Benelux.entity;

public class Ealuation {

    private String headImage;
    private String realName;
    private String createTime;
    private String sku;
    private String content;
    private String reply;

    public String getHeadImage() {
        return headImage;
    }

    public String getRealName() {
        return realName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSku() {
        return sku;
    }

    public String getContent() {
        return content;
    }

    public String getReply() {
        return reply;
    }
}
