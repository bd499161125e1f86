/*
 * Plain holder with a getter and setter for each of its four fields.
 */
package com.alvomex.zzzjz.bean;

/**
 * The newest app version the server knows.
 */
public class VersionBean {
    /**
     * An int, so it reads 0 when never set rather than null.
     */
    private int versionCode;
    /**
     * These three strings stay null when never set.
     */
    private String versionName;
    private String description;
    private String downloadUrl;

    public int getVersionCode() { return versionCode; }
    public void setVersionCode(int versionCode) { this.versionCode = versionCode; }
    public String getVersionName() { return versionName; }
    public void setVersionName(String versionName) { this.versionName = versionName; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getDownloadUrl() { return downloadUrl; }
    public void setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; }
}
