/*
 * Connects the order list view to OrderListModel, PayModel and OrderDetailModel, returning every
 * result to the view on its callbacks. The constructor registers itself with the view, so the view
 * can use it as soon as it is created. The loading dialog shown by requestPrePay or confirmReceipt
 * is hidden by the last callback of each chain.
 */
package com.alvomex.zzzjz.module.orderlist;

import android.support.annotation.Nullable;

import com.alvomex.photo.module.orderdetail.OrderDetailModel;
import com.alvomex.zzzjz.bean.order.Order;
import com.alvomex.zzzjz.bean.order.OrderListBean;
import com.alvomex.zzzjz.bean.pay.PrePayInfoBean;
import com.alvomex.zzzjz.module.pay.PayModel;
import com.alvomex.zzzjz.retrofit.callback.ApiResponse;
import com.alvomex.zzzjz.utils.ToastUtils;

public class OrderListPresenter implements OrderListContract.Presenter {
  private OrderListContract.OrderListView view;
  private OrderListModel model;

  public OrderListPresenter(OrderListContract.OrderListView view) {
    this.view = view;
    this.model = new OrderListModel();
    view.setPresenter(this);
  }

  @Override
  public void start() {

  }

  @Override
  public void requestOrderList(int pageNo) {
    model.fetchOrders(pageNo, new OrderListModel.OrderListCallback() {
      @Override
      public void onOrderListLoaded(OrderListBean bean) {
        view.showOrderList(bean);
      }
    });
  }

  @Override
  public void requestPrePay(String number, String type) {
    // On success the loading dialog stays up through the external payment and is hidden only when
    // payOrder's query answers; on error it is hidden here.
    view.showLoading();
    PayModel payModel = new PayModel();
    payModel.requestPrePay(number, type, new PayModel.PrePayCallback() {
      @Override public void onSuccess(PrePayInfoBean bean) {
        view.showPrePayInfo(bean);
      }

      @Override public void onError() {
        view.hideLoading();
        view.onPayFailed();
      }
    });
  }

  @Override
  public void payOrder(final int orderId, final String orderNumber,int payType) {
    PayModel payModel = new PayModel();
    payModel.queryOrderStatus(orderId, orderNumber,payType, new PayModel.OrderStatusCallback() {
      @Override public void onSuccess(Order order) {
        view.hideLoading();
        view.onOrderPaid(order);
      }

      @Override public void onError() {
        view.hideLoading();
        view.onPayError(orderId, orderNumber);
      }
    });
  }

  @Override
  public void confirmReceipt(final Order clickedOrder) {
    view.showLoading();
    new OrderDetailModel().requestConfirmReceipt(clickedOrder.getOrderNumber(), new OrderDetailModel.ConfirmReceiptCallback() {
      @Override
      public void onSuccess(ApiResponse response) {
        view.hideLoading();
        ToastUtils.showToast("确认收货成功", false);
        refreshOrder(clickedOrder.getId(), clickedOrder.getOrderNumber());
      }

      @Override
      public void onFailure() {
        view.hideLoading();
      }
    });
  }

  @Override
  public void refreshOrder(int id, @Nullable String number) {
    view.showLoading();
    new PayModel().queryOrder(id, number, new PayModel.OrderStatusCallback() {
      @Override public void onSuccess(Order order) {
        view.onOrderUpdated(order);
        view.hideLoading();
      }

      @Override public void onError() {
        view.hideLoading();
      }
    });
  }

}
