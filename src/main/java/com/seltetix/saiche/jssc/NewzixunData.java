/*
 * Holds one news article's title, publish time, picture URL and body text; the fields are set only
 * by the constructor and read through getters.
 */
package com.seltetix.saiche.jssc;

/**
 * One news article: title, publish time, picture URL and body text.
 */
public class NewzixunData {
    private String title;
    private String publishtime;
    private String url;
    /**
     * The article body text, not an Android Context.
     */
    private String context;

    public NewzixunData(String title, String publishtime, String url, String context) {
        this.title = title;
        this.publishtime = publishtime;
        this.url = url;
        this.context = context;
    }

    public String getTitle() {
        return title;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public String getUrl() {
        return url;
    }

    public String getContext() {
        return context;
    }
}
