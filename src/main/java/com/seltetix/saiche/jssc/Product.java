package com.seltetix.saiche.jssc;

/**
 * One picture of the staggered grid: picture URL and caption.
 */
public class Product {
    private String imgurl;
    private String title;

    public Product(String imgurl, String title) {
        this.imgurl = imgurl;
        this.title = title;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getTitle() {
        return title;
    }
}
