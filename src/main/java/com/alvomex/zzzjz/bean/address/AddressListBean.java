/*
 * Wraps the list of addresses in one data field, which may be null.
 */
package com.alvomex.zzzjz.bean.address;

import java.util.List;

/**
 * The user's addresses.
 */
public class AddressListBean {
    private List<AddressBean> data;

    public List<AddressBean> getData() { return data; }
    public void setData(List<AddressBean> data) { this.data = data; }
}
