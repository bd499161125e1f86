package com.alvomex.zzzjz.module.selectsize;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alvomex.app.base.BaseActivity;
import com.alvomex.photo.module.orderdetail.OrderDetailActivity;
import com.alvomex.zzzjz.activity.MyApplication;
import com.alvomex.zzzjz.config.Constants;

/**
 * 选择尺寸页: shows the spec in use. Opened from a pay notification, it goes on to the order's page.
 */
public class SelectSizeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.currentSizeActivity = this;
        showPage("选择尺寸", Constants.Select_Size_Name + " (" + Constants.Select_Size_width + " x "
                + Constants.Select_Size_height + " px)");
        if (TextUtils.equals(getIntent().getStringExtra("key_intent_target"), "target_payactivity")) {
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("order", getIntent().getSerializableExtra("order"));
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        if (MyApplication.currentSizeActivity == this) {
            MyApplication.currentSizeActivity = null;
        }
        super.onDestroy();
    }
}
