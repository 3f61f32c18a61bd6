/*
 * Pairs an emoji name with a url string; both are set only through setters and neither is checked.
 */
package com.torletor.tc2.models;

/**
 * A custom emoji of the emoji panel.
 */
public class CustomEmoji {
    private String name;
    private String url;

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
}
