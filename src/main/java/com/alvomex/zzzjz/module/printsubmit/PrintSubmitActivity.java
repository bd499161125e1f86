package com.alvomex.zzzjz.module.printsubmit;

import android.os.Bundle;

import com.alvomex.app.base.BaseActivity;
import com.alvomex.zzzjz.bean.pay.PrintPayBean;

/**
 * 冲印: the photo to print and how many a sheet holds.
 */
public class PrintSubmitActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrintPayBean bean = (PrintPayBean) getIntent().getSerializableExtra("printpay_bean");
        showPage("冲印订单", bean.getPhotoname() + "\n每版 " + bean.getIncludecount() + " 张");
    }
}
