package com.alvomex.zzzjz.bean.preview;

import java.io.Serializable;

/**
 * One finished photo in one background colour. colorTone is a colour string such as "#FFFFFF"; chekedStatus 1 marks
 * the colour chosen on screen.
 */
public class PreviewPhotoBean implements Serializable {
    private int photoNumber;
    private String colorTone;
    private String photoUrl;
    private String amount;
    private int chekedStatus;

    public int getPhotoNumber() { return photoNumber; }
    public void setPhotoNumber(int photoNumber) { this.photoNumber = photoNumber; }
    public String getColorTone() { return colorTone; }
    public void setColorTone(String colorTone) { this.colorTone = colorTone; }
    public String getPhotoUrl() { return photoUrl; }
    public void setPhotoUrl(String photoUrl) { this.photoUrl = photoUrl; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public int getChekedStatus() { return chekedStatus; }
    public void setChekedStatus(int chekedStatus) { this.chekedStatus = chekedStatus; }
}
