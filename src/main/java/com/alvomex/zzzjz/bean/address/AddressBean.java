/*
 * Holds one address split into recipient, province, city, district and detailed line, with a
 * getter and setter for each. Being Serializable, it can travel as an Intent extra.
 */
package com.alvomex.zzzjz.bean.address;

import java.io.Serializable;

/**
 * One delivery address.
 */
public class AddressBean implements Serializable {
    /**
     * The key that identifies this address; an int, so it is 0 when never set.
     */
    private int id;
    /**
     * A plain flag: nothing here keeps it to one address at a time, and its getter is named
     * getSelected.
     */
    private boolean selected;
    private String recipientsName;
    private String recipientsMobile;
    /**
     * Kept in parts; nothing in this class joins them into one line.
     */
    private String province;
    private String city;
    private String district;
    private String detailedAddress;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public boolean getSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public String getRecipientsName() { return recipientsName; }
    public void setRecipientsName(String recipientsName) { this.recipientsName = recipientsName; }
    public String getRecipientsMobile() { return recipientsMobile; }
    public void setRecipientsMobile(String recipientsMobile) { this.recipientsMobile = recipientsMobile; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
    public String getDetailedAddress() { return detailedAddress; }
    public void setDetailedAddress(String detailedAddress) { this.detailedAddress = detailedAddress; }
}
