package com.alvomex.zzzjz.bean.album;

/**
 * One photo in the album; image is its URL.
 */
public class ALbumBean {
    private int id;
    private String image;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
}
