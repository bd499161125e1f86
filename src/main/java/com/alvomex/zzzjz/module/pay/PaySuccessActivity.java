/*
 * Closing page after a payment. start puts the order into the intent that onCreate reads back.
 * Either button finishes this page; only the view order button first opens OrderDetailActivity
 * with the same order.
 */
package com.alvomex.zzzjz.module.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.alvomex.app.base.BaseActivity;
import com.alvomex.photo.R;
import com.alvomex.photo.module.orderdetail.OrderDetailActivity;
import com.alvomex.zzzjz.bean.order.Order;

/**
 * 支付成功: back to the main page, or on to the paid order.
 */
public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {
    private Order order;

    /**
     * The order is required: an intent without it fails in onCreate at getOrderNumber.
     */
    public static void start(Context context, Order order) {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra("order", order);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        order = (Order) getIntent().getSerializableExtra("order");
        LayoutInflater.from(this).inflate(R.layout.activity_pay_success, showPage("支付成功", "订单号：" + order.getOrderNumber()));
        findViewById(R.id.submit_pay_success_tomianpage).setOnClickListener(this);
        findViewById(R.id.submit_pay_success_vieworder).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit_pay_success_vieworder) {
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("order", order);
            startActivity(intent);
        }
        // Runs for both buttons, so the page closes either way; the to-main-page button does
        // nothing else.
        finish();
    }
}
