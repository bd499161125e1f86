package com.alvomex.zzzjz.bean.picture;

/**
 * Where the server keeps a picture it was sent.
 */
public class ImageUrlBean {
    private String url;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
