package com.seltetix.saiche.jssc;

/**
 * One picture of the home grid: caption and picture URL.
 */
public class HomeGraphicData {
    private String title;
    private String url;

    public HomeGraphicData(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
