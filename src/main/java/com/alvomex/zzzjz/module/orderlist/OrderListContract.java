/*
 * Defines the two sides of the order list screen: the presenter's requests and the view callbacks
 * that receive their results. The view obtains setPresenter through ResultCallback, and the
 * presenter registers itself that way.
 */
package com.alvomex.zzzjz.module.orderlist;

import android.support.annotation.Nullable;

import com.alvomex.app.base.ResultCallback;
import com.alvomex.app.base.Startable;
import com.alvomex.zzzjz.bean.order.Order;
import com.alvomex.zzzjz.bean.order.OrderListBean;
import com.alvomex.zzzjz.bean.pay.PrePayInfoBean;

public class OrderListContract {
  interface Presenter extends Startable {
    void requestOrderList(int pageNo);  // 请求订单列表

    void requestPrePay(String number, String type);  // 请求预支付信息

    /**
     * Asks the server whether the order is paid once the client-side payment reports success; the
     * answer arrives through onOrderPaid or onPayError.
     */
    void payOrder(int orderId, String orderNumber, int payType); // 查询支付结果

    void confirmReceipt(Order clickedOrder); // 确认收货

    /**
     * Re-fetches a single order; the result arrives through onOrderUpdated.
     */
    void refreshOrder(int orderId, @Nullable String orderNumber);
  }

  interface OrderListView extends ResultCallback<Presenter> {
    void showLoading();

    void hideLoading();

    /**
     * Called when the pre-pay request fails.
     */
    void onPayFailed();

    void showOrderList(OrderListBean bean); // 显示订单列表

    void showPrePayInfo(PrePayInfoBean bean); // 支付前准备信息

    void onOrderPaid(Order order); // 支付结果返回，更新订单

    void onOrderUpdated(Order order);

    void onPayError(int orderId, @Nullable String orderNumber);
  }
}
