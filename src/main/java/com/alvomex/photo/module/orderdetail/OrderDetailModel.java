/*
 * Sends a confirm-receipt request for one order number and reduces the answer to success or
 * failure for the caller. The request runs on the I/O scheduler, and the callback is called on the
 * Android main thread, so it may touch views.
 */
package com.alvomex.photo.module.orderdetail;

import com.alibaba.fastjson.JSONObject;
import com.alvomex.zzzjz.bean.login.ResultBean;
import com.alvomex.zzzjz.retrofit.ApiClient;
import com.alvomex.zzzjz.retrofit.callback.ApiCallback;
import com.alvomex.zzzjz.retrofit.callback.ApiResponse;
import com.alvomex.zzzjz.retrofit.exception.NetException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Requests about one order.
 */
public class OrderDetailModel {

    public interface ConfirmReceiptCallback {
        void onSuccess(ApiResponse response);

        void onFailure();
    }

    /**
     * Tells the server the prints of the order have arrived.
     */
    public void requestConfirmReceipt(String orderNumber, final ConfirmReceiptCallback callback) {
        JSONObject body = new JSONObject();
        // The body holds only the orderNumber key.
        body.put("orderNumber", orderNumber);
        ApiClient.getService().confirmPrint(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<ResultBean>() {
                    @Override
                    public void onResponse(ApiResponse<ResultBean> response) {
                        // A server answer that is not a success and a network error both end in
                        // onFailure, so the caller cannot tell them apart.
                        if (response.isSucess()) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onError(NetException e) {
                        callback.onFailure();
                    }
                });
    }
}
