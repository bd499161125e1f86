/*
 * Wraps three payment requests in callbacks. requestPrePay posts the order number and pay type and
 * returns the prepay data. queryOrderStatus and queryOrder both pass their request to loadOrder,
 * which subscribes on an IO thread and answers on the main thread. A refused reply and a network
 * failure both end in onError, so callers cannot tell them apart.
 */
package com.alvomex.zzzjz.module.pay;

import com.alibaba.fastjson.JSONObject;
import com.alvomex.zzzjz.bean.order.Order;
import com.alvomex.zzzjz.bean.pay.PrePayInfoBean;
import com.alvomex.zzzjz.retrofit.ApiClient;
import com.alvomex.zzzjz.retrofit.callback.ApiCallback;
import com.alvomex.zzzjz.retrofit.callback.ApiResponse;
import com.alvomex.zzzjz.retrofit.exception.NetException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Payment requests: the prepay data for an order, and the order's state afterwards.
 */
public class PayModel {

    /**
     * Called on the main thread, with the server's data on success.
     */
    public interface PrePayCallback {
        void onSuccess(PrePayInfoBean bean);

        void onError();
    }

    public interface OrderStatusCallback {
        void onSuccess(Order order);

        void onError();
    }

    /**
     * payType "1" is WeChat, anything else Alipay.
     */
    public void requestPrePay(String orderNumber, String payType, final PrePayCallback callback) {
        JSONObject body = new JSONObject();
        body.put("orderNumber", orderNumber);
        // The type is sent exactly as given; the caller builds it from its int pay type.
        body.put("payType", payType);
        ApiClient.getService().payOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<PrePayInfoBean>() {
                    @Override
                    public void onResponse(ApiResponse<PrePayInfoBean> response) {
                        if (response.isSucess()) {
                            callback.onSuccess(response.getData());
                        } else {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onError(NetException e) {
                        callback.onError();
                    }
                });
    }

    /**
     * Asks the server whether the payment went through; the answer is the order as it stands now.
     */
    public void queryOrderStatus(int orderId, String orderNumber, int payType, OrderStatusCallback callback) {
        loadOrder(ApiClient.getService().getPayStatus(orderId, orderNumber, payType), callback);
    }

    /**
     * The same order lookup without a pay type, from the order detail endpoint. Its answer follows
     * the same success and failure rules.
     */
    public void queryOrder(int orderId, String orderNumber, OrderStatusCallback callback) {
        loadOrder(ApiClient.getService().getOrderDetailV3(orderId, orderNumber), callback);
    }

    /**
     * Shared by both lookups, so an order Observable from either endpoint ends in the same
     * callback on the main thread.
     */
    private void loadOrder(Observable<ApiResponse<Order>> request, final OrderStatusCallback callback) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<Order>() {
                    @Override
                    public void onResponse(ApiResponse<Order> response) {
                        if (response.isSucess()) {
                            callback.onSuccess(response.getData());
                        } else {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onError(NetException e) {
                        callback.onError();
                    }
                });
    }
}
