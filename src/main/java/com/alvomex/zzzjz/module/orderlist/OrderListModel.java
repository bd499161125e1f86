package com.alvomex.zzzjz.module.orderlist;

import com.alvomex.zzzjz.bean.order.OrderListBean;
import com.alvomex.zzzjz.retrofit.ApiClient;
import com.alvomex.zzzjz.retrofit.callback.ApiCallback;
import com.alvomex.zzzjz.retrofit.callback.ApiResponse;
import com.alvomex.zzzjz.retrofit.exception.NetException;
import com.alvomex.zzzjz.utils.ToastUtils;

public class OrderListModel {
  public void fetchOrders(int pageNo, final OrderListCallback callback) {
    ApiClient.getService().getOrderList(pageNo).g(rx.f.c.YX()).d(
            rx.a.b.a_2.Vr()).d(new ApiCallback<OrderListBean>() {
      @Override public void onResponse(ApiResponse<OrderListBean> response) {
        if (response.isSucess()) callback.onOrderListLoaded(response.getData());
      }

      @Override public void onError(NetException netException) {
        ToastUtils.showMessage("网络不给力", true);
      }
    });
  }

  interface OrderListCallback {
    void onOrderListLoaded(OrderListBean bean);
  }
}
