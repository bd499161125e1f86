package com.alvomex.zzzjz.module.addressadd;

import android.os.Bundle;

import com.alvomex.app.base.BaseActivity;
import com.alvomex.zzzjz.bean.address.AddressBean;
import com.alvomex.zzzjz.module.addresslist.AddressActivity;

/**
 * 新增地址, or 编辑地址 for the address it was opened with.
 */
public class AddAddressActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AddressBean bean = (AddressBean) getIntent().getSerializableExtra(AddressActivity.EXTRA_ADDRESS_BEAN);
        showPage(bean == null ? "新增地址" : "编辑地址", bean == null ? "" : bean.getRecipientsName() + " "
                + bean.getRecipientsMobile() + "\n" + bean.getProvince() + bean.getCity() + bean.getDistrict()
                + bean.getDetailedAddress());
    }
}
