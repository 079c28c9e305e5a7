/*
 * One search result with a name, a url and an imageUrl, each plain text with a getter and a
 * setter; nothing is checked, so any of them may be null.
 */
package com.app.EdugorillaTest1.Modals;

public class SearchItems {
    private String name;
    private String url;
    private String imageUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
