/*
 * Fetches one page of orders from the API, running the network call on the io scheduler and
 * delivering the result on the Android main thread.
 */
package com.alvomex.zzzjz.module.orderlist;

import com.alvomex.zzzjz.bean.order.OrderListBean;
import com.alvomex.zzzjz.retrofit.ApiClient;
import com.alvomex.zzzjz.retrofit.callback.ApiCallback;
import com.alvomex.zzzjz.retrofit.callback.ApiResponse;
import com.alvomex.zzzjz.retrofit.exception.NetException;
import com.alvomex.zzzjz.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderListModel {
  public void fetchOrders(int pageNo, final OrderListCallback callback) {
    ApiClient.getService().getOrderList(pageNo).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()).subscribe(new ApiCallback<OrderListBean>() {
      @Override public void onResponse(ApiResponse<OrderListBean> response) {
        // The callback runs only for a successful response; a failed response calls nothing, and a
        // network error shows a toast without calling back.
        if (response.isSucess()) callback.onOrderListLoaded(response.getData());
      }

      @Override public void onError(NetException netException) {
        ToastUtils.showToast("网络不给力", true);
      }
    });
  }

  /**
   * Receives a loaded page on the main thread.
   */
  interface OrderListCallback {
    void onOrderListLoaded(OrderListBean bean);
  }
}
