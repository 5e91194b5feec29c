package com.example.mymy.until;

/**
 * One promoted app: its package name and the URL of its banner image.
 */
public class MyItem {
    private String pkg;
    private String img;

    public MyItem(String pkg, String img) {
        this.pkg = pkg;
        this.img = img;
    }

    public String getPkg() {
        return pkg;
    }

    public String getImg() {
        return img;
    }
}
