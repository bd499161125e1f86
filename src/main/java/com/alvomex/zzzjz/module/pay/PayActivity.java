/*
 * Pays one order end to end. The action button opens PayTypeDialog; its choice is stored in
 * payType and sent to PayModel.requestPrePay. pay then hands the prepay data to WeChat, whose
 * answer returns as a broadcast, or runs Alipay on a worker thread. Either success path goes
 * through checkStatus, which asks the server and broadcasts the order's new status. The loading
 * dialog stays up from the pay type choice until success or payFailed.
 */
package com.alvomex.zzzjz.module.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.alvomex.app.base.BaseActivity;
import com.alvomex.photo.R;
import com.alvomex.zzzjz.bean.order.Order;
import com.alvomex.zzzjz.bean.pay.PayResult;
import com.alvomex.zzzjz.bean.pay.PrePayInfoBean;
import com.alvomex.zzzjz.bean.pay.WechatPayParameter;
import com.alvomex.zzzjz.dialog.LoadingDialog;
import com.alvomex.zzzjz.dialog.PayTypeDialog;
import com.alvomex.zzzjz.module.orderlist.OrderItemDelegate;
import com.alvomex.zzzjz.module.orderlist.OrderListActivity;
import com.alvomex.zzzjz.utils.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 支付: an unpaid order, the one just made or one opened from its page. Paying goes the way the app pays an order:
 * the pay type, the prepay data, WeChat or Alipay, then the server's word on the order, which is broadcast to the
 * order list (PAY_RECEIVER_ACTION).
 */
public class PayActivity extends BaseActivity {
    private Order order;
    private int payType; // 1：微信，其余为支付宝
    private LoadingDialog loadingDialog;
    /**
     * Registered in onCreate and unregistered in onDestroy. The two calls must stay paired, since
     * unregistering a receiver that was never registered throws.
     */
    private BroadcastReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order must be in the intent; a missing extra fails at getOrderNumber on the next
        // lines.
        order = (Order) getIntent().getSerializableExtra("order");
        loadingDialog = new LoadingDialog(this);
        LayoutInflater.from(this).inflate(R.layout.view_order_action,
                showPage("支付订单", "订单号：" + order.getOrderNumber() + "\n金额：￥" + order.getAmount()));
        // Reuses the order row's status rules, so the action button reads pay or confirm receipt
        // according to the status.
        OrderItemDelegate.showStatus(order, findViewById(R.id.order_status), findViewById(R.id.order_action));
        findViewById(R.id.order_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PayTypeDialog(PayActivity.this, order, new PayTypeDialog.OnPayTypeSelectedListener() {
                    @Override
                    public void onPayTypeSelected(String number, int type) {
                        // Stored before the request because pay and checkStatus read it later,
                        // after the dialog has closed.
                        payType = type;
                        loadingDialog.show();
                        // The type goes as a string: 1 becomes "1", which PayModel sends as
                        // WeChat.
                        new PayModel().requestPrePay(number, type + "", new PayModel.PrePayCallback() {
                            @Override
                            public void onSuccess(PrePayInfoBean bean) {
                                pay(bean);
                            }

                            @Override
                            public void onError() {
                                payFailed();
                            }
                        });
                    }
                });
            }
        });
        // WeChat's answer comes through WXPayEntryActivity as this broadcast; 0 is paid.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra defaults to -3 and counts as a failure, like any non-zero code.
                if (intent.getIntExtra("pay_order_status", -3) == 0) {
                    checkStatus();
                } else {
                    payFailed();
                }
            }
        };
        // Registered only for this page's life, so a WeChat result sent after it is destroyed is
        // not received.
        registerReceiver(receiver, new IntentFilter("pay_broadcastreceiver"));
    }

    private void pay(final PrePayInfoBean bean) {
        if (payType == 1) {
            WechatPayParameter parameter = bean.getWeixinParameter();
            // The app id comes from the server's prepay data, so it is registered just before each
            // request.
            IWXAPI api = WXAPIFactory.createWXAPI(this, parameter.getAppid());
            api.registerApp(parameter.getAppid());
            api.sendReq(parameter.toPayReq());
        } else {
            // payV2 waits for Alipay to finish, so it runs off the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final PayResult result = new PayResult(new PayTask(PayActivity.this).payV2(bean.getAlipayParameter(), true));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any status other than "9000", including a cancel, ends in payFailed
                            // without asking the server.
                            if (TextUtils.equals("9000", result.getResultStatus())) {
                                checkStatus();
                            } else {
                                payFailed();
                            }
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * The server's word on the order: paid (20) opens the success page, anything else is a failed payment.
     */
    private void checkStatus() {
        new PayModel().queryOrderStatus(order.getId(), order.getOrderNumber(), payType, new PayModel.OrderStatusCallback() {
            @Override
            public void onSuccess(Order checked) {
                order = checked;
                // The order list is told the new status whether or not the order is paid.
                sendBroadcast(new Intent(OrderListActivity.PAY_RECEIVER_ACTION).putExtra("order_status", checked.getStatus()));
                // Example: if the provider reports success but the server still has status 10, the
                // failure toast shows and the page stays open for another try.
                if (checked.getStatus() == 20) {
                    loadingDialog.dismiss();
                    PaySuccessActivity.start(PayActivity.this, checked);
                    finish();
                } else {
                    payFailed();
                }
            }

            @Override
            public void onError() {
                payFailed();
            }
        });
    }

    /**
     * This is also the end point for every error path, so the dialog is closed before the toast.
     */
    private void payFailed() {
        loadingDialog.dismiss();
        ToastUtils.showToast("支付失败");
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
