package com.alvomex.zzzjz.module.pay;

import android.os.Bundle;

import com.alvomex.app.base.BaseActivity;
import com.alvomex.zzzjz.bean.order.Order;

/**
 * 支付: the order just made for the chosen photos.
 */
public class PayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Order order = (Order) getIntent().getSerializableExtra("order");
        showPage("支付订单", "订单号：" + order.getOrderNumber() + "\n金额：￥" + order.getAmount());
    }
}
