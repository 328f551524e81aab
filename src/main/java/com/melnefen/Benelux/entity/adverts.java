/*
 * Read-only advert entry with an address, a url, content and a title, all strings and null unless
 * filled from outside.
 */
package com.melnefen.Benelux.entity;

public class adverts {

    private String address;
    private String url;
    private String content;
    private String title;

    public String getAddress() {
        return address;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
