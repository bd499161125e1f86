/*
 * Sends the order request for the chosen photos and reports the outcome through OrderCallback.
 * requestOrder builds the body by joining strings, runs the service call on the io scheduler and
 * delivers the result on the main thread. A successful response goes to onSuccess with its data,
 * and any other outcome goes to onFailure with a message.
 */
package com.alvomex.zzzjz.module.editphoto;

import com.alibaba.fastjson.JSONObject;
import com.alvomex.zzzjz.bean.order.Order;
import com.alvomex.zzzjz.retrofit.ApiClient;
import com.alvomex.zzzjz.retrofit.callback.ApiCallback;
import com.alvomex.zzzjz.retrofit.callback.ApiResponse;
import com.alvomex.zzzjz.retrofit.exception.NetException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderRepository {

    public void requestOrder(String photoNumbers, boolean selectedAll, final OrderCallback callback) {
        // photoNumbers must already be valid JSON array text; for example "[12,13]" with true
        // gives {"photoNumber":[12,13],"selectAllColorMeal":true}.
        JSONObject jsonObject = JSONObject.parseObject("{\"photoNumber\":" + photoNumbers + ",\"selectAllColorMeal\":" + selectedAll + "}");
        ApiClient.getService().submitPhoto(jsonObject).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<Order>() {
                    @Override
                    public void onResponse(ApiResponse<Order> response) {
                        // A response that arrives can still be a failure by the server's own flag;
                        // in that case its message is passed on.
                        if (response.isSucess()) {
                            callback.onSuccess(response.getData());
                        } else {
                            callback.onFailure(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(NetException ex) {
                        // A network error reaches onFailure with this message.
                        callback.onFailure("网络不给力");
                    }
                });
    }

    /**
     * Results arrive on the main thread, so implementations can update views directly.
     */
    interface OrderCallback {
        void onSuccess(Order order);

        void onFailure(String error);
    }
}
