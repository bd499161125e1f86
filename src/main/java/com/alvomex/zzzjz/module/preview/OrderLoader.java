/*
 * Sends a photo number to the API service and reports the outcome through an OrderCallback. The
 * request body is a JSON string built by LoadDataPostJsonObject from the key photoNumber and the
 * given value. The request runs on the io scheduler and its result is delivered on the Android
 * main thread. A successful response passes its Order to onSuccess; an unsuccessful response or a
 * network error goes to onFailure with a message.
 */
package com.alvomex.zzzjz.module.preview;

import com.alvomex.zzzjz.bean.order.Order;
import com.alvomex.zzzjz.retrofit.ApiClient;
import com.alvomex.zzzjz.retrofit.callback.ApiCallback;
import com.alvomex.zzzjz.retrofit.callback.ApiResponse;
import com.alvomex.zzzjz.retrofit.exception.NetException;
import com.alvomex.zzzjz.utils.LoadDataPostJsonObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderLoader {

    public void loadOrder(String photoNumber, final OrderCallback callback) {
        ApiClient.getService().submitPhoto(LoadDataPostJsonObject.getInstance().GetStringJsonObj(LoadDataPostJsonObject.getInstance()
                .GetStringToList("photoNumber"), photoNumber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<Order>() {
                    @Override
                    public void onResponse(ApiResponse<Order> bean) {
                        // isSucess picks the branch, and on failure the server's own message is
                        // passed on rather than a fixed text.
                        if (bean.isSucess()){
                            callback.onSuccess(bean.getData());
                        }else{
                            callback.onFailure(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(NetException exception) {
                        // A network error reaches onFailure with this message.
                        callback.onFailure("网络不给力");
                    }
                });
    }

    /**
     * Package-private, so only code in this package, such as PreviewPresenterImpl, can implement
     * it.
     */
    interface OrderCallback {
        void onSuccess(Order order);

        void onFailure(String msg);
    }
}
