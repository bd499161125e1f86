/*
 * Makes the two network calls for the address list through ApiClient's service: fetching all
 * addresses and deleting a batch by id. Both run on the io scheduler and deliver on the Android
 * main thread, so the callback may touch views. Both reduce any reply to onSuccess with the raw
 * ApiResponse or a bare onFailure.
 */
package com.alvomex.zzzjz.module.addresslist;

import com.alibaba.fastjson.JSONObject;
import com.alvomex.zzzjz.bean.address.AddressListBean;
import com.alvomex.zzzjz.bean.login.ResultBean;
import com.alvomex.zzzjz.retrofit.ApiClient;
import com.alvomex.zzzjz.retrofit.callback.ApiCallback;
import com.alvomex.zzzjz.retrofit.callback.ApiResponse;
import com.alvomex.zzzjz.retrofit.exception.NetException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 地址管理
 */
public class AddressModel {

    /**
     * 回调给P层
     */
    public interface AddressModelCallback {
        /**
         * Model中网络请求成功后,将数据回调给Presenter
         */
        void onSuccess(ApiResponse apiResponse);

        /**
         * Model中网络请求失败后,将信息回调给Presenter
         */
        void onFailure();
    }

    /**
     * 网络请求地址列表
     */
    public void requestAddressList(final AddressModelCallback callback) {
        ApiClient.getService().getAddressList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                ApiCallback<AddressListBean>() {
                    @Override
                    public void onResponse(ApiResponse<AddressListBean> apiResponse) {
                        // A reply not marked successful counts as failure just like a network
                        // error; no reason is passed on.
                        if (apiResponse.isSucess()) {
                            callback.onSuccess(apiResponse);
                        } else {
                            callback.onFailure();
                        }
                    }
                    @Override
                    public void onError(NetException e) {
                        // The exception is dropped; the caller only learns that the call failed.
                        callback.onFailure();
                    }
                });
    }

    public void deleteAddresses(List<Integer> ids, final AddressModelCallback callback) {
        Map<String, Object> jsonMap = new HashMap<>();
        // The body is a JSON object with one key; for example, ids [3, 7] become
        // {"addressIds":[3,7]}.
        jsonMap.put("addressIds", ids);
        ApiClient.getService().batchDeleteAddress(new JSONObject(jsonMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<ResultBean>() {
                    @Override
                    public void onResponse(ApiResponse<ResultBean> apiResponse) {
                        if (apiResponse.isSucess()) {
                            // The ResultBean content is not read; success alone matters to the
                            // caller.
                            callback.onSuccess(apiResponse);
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
