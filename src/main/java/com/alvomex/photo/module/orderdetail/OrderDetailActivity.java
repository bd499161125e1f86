/*
 * Shows one order passed in the Intent as "order" and keeps its status view in step through three
 * paths: the first draw, a broadcast from the pay page, and a server query after receipt is
 * confirmed. Each path that changes the order sets changed, and finish() then hands the current
 * order back. Without an order only an empty titled page appears, and no receiver is registered.
 */
package com.alvomex.photo.module.orderdetail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alvomex.app.base.BaseActivity;
import com.alvomex.photo.R;
import com.alvomex.zzzjz.bean.order.Order;
import com.alvomex.zzzjz.dialog.TextConfirmDialog;
import com.alvomex.zzzjz.module.orderlist.OrderItemDelegate;
import com.alvomex.zzzjz.module.orderlist.OrderListActivity;
import com.alvomex.zzzjz.module.pay.PayActivity;
import com.alvomex.zzzjz.module.pay.PayModel;
import com.alvomex.zzzjz.retrofit.callback.ApiResponse;
import com.alvomex.zzzjz.utils.DialogUtils;
import com.alvomex.zzzjz.utils.ToastUtils;

/**
 * 订单详情: the order it was opened with and its status. An unpaid order is paid on the pay page; a paid or shipped
 * one can be confirmed received. A changed order goes back as RESULT_ORDER_CHANGED when the page closes.
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Replaced as a whole after a refresh, so no other reference to the old object stays current.
     */
    private Order order;
    /**
     * Set on any status update and never cleared; finish() reads it to decide on a result.
     */
    private boolean changed;
    /**
     * Stays null when the page opened without an order, which onDestroy relies on.
     */
    private BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        order = (Order) getIntent().getSerializableExtra("order");
        if (order == null) {
            showPage("订单详情", "");
            return;
        }
        // The two-argument inflate attaches the action view to the body showPage returns, so the
        // findViewById below finds it.
        LayoutInflater.from(this).inflate(R.layout.view_order_action,
                showPage("订单详情", "订单号：" + order.getOrderNumber() + "\n金额：￥" + order.getAmount()));
        findViewById(R.id.order_action).setOnClickListener(this);
        showStatus();
        // The pay page tells the order's status after paying.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Without an order_status extra the old status is kept, yet changed is still set.
                order.setStatus(intent.getIntExtra("order_status", order.getStatus()));
                changed = true;
                showStatus();
            }
        };
        registerReceiver(receiver, new IntentFilter(OrderListActivity.PAY_RECEIVER_ACTION));
    }

    private void showStatus() {
        OrderItemDelegate.showStatus(order, findViewById(R.id.order_status), findViewById(R.id.order_action));
    }

    @Override
    public void onClick(View v) {
        // Status 10 leads to paying; every other status goes to the confirm-receipt dialog.
        if (order.getStatus() == 10) {
            startActivity(new Intent(this, PayActivity.class).putExtra("order", order));
            return;
        }
        DialogUtils.showConfirmReceiptDialog(this, new TextConfirmDialog.TextDialogListener() {
            @Override
            public void confirm() {
                new OrderDetailModel().requestConfirmReceipt(order.getOrderNumber(), new OrderDetailModel.ConfirmReceiptCallback() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        ToastUtils.showToast("确认收货成功");
                        // The status is fetched from the server rather than set here.
                        refresh();
                    }

                    @Override
                    public void onFailure() {
                        ToastUtils.showToast("确认收货失败");
                    }
                });
            }

            @Override
            public void cancel() {
            }
        });
    }

    private void refresh() {
        // A failed query is ignored, leaving the order and changed as they were.
        new PayModel().queryOrder(order.getId(), order.getOrderNumber(), new PayModel.OrderStatusCallback() {
            @Override
            public void onSuccess(Order refreshed) {
                order = refreshed;
                changed = true;
                showStatus();
            }

            @Override
            public void onError() {
            }
        });
    }

    @Override
    public void finish() {
        // The page's back button also ends here through onBackPressed, so the result is set before
        // super.finish().
        if (changed) {
            setResult(OrderListActivity.RESULT_ORDER_CHANGED, new Intent().putExtra("order", order));
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering a receiver that was never registered throws, hence the null check.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }
}
