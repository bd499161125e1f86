package com.alvomex.photo.module.orderdetail;

import android.os.Bundle;

import com.alvomex.app.base.BaseActivity;
import com.alvomex.zzzjz.bean.order.Order;

/**
 * 订单详情: the order it was opened with.
 */
public class OrderDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Order order = (Order) getIntent().getSerializableExtra("order");
        showPage("订单详情", order == null ? "" : "订单号：" + order.getOrderNumber()
                + "\n状态：" + (order.getStatus() == 10 ? "待支付" : order.getStatus() == 20 ? "已支付" : String.valueOf(order.getStatus()))
                + "\n金额：￥" + order.getAmount());
    }
}
