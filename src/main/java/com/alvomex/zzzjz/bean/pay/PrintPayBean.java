package com.alvomex.zzzjz.bean.pay;

import java.io.Serializable;

/**
 * What the print order page needs: the spec name, the photo number, the photos per sheet, the photo URL and where it
 * came from (2 = the preview page).
 */
public class PrintPayBean implements Serializable {
    private String photoname;
    private int idnumber;
    private int includecount;
    private String url;
    private int type;

    public String getPhotoname() { return photoname; }
    public void setPhotoname(String photoname) { this.photoname = photoname; }
    public int getIdnumber() { return idnumber; }
    public void setIdnumber(int idnumber) { this.idnumber = idnumber; }
    public int getIncludecount() { return includecount; }
    public void setIncludecount(int includecount) { this.includecount = includecount; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
