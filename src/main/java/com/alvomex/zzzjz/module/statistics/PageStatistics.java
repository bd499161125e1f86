/*
 * Sends one page event per call to the server's track endpoint, off the main thread, and does not
 * wait for the answer.
 */
package com.alvomex.zzzjz.module.statistics;

import com.alvomex.app.log.Logger;
import com.alvomex.zzzjz.bean.login.ResultBean;
import com.alvomex.zzzjz.retrofit.ApiClient;
import com.alvomex.zzzjz.retrofit.callback.ApiCallback;
import com.alvomex.zzzjz.retrofit.callback.ApiResponse;
import com.alvomex.zzzjz.retrofit.exception.NetException;

import rx.schedulers.Schedulers;

/**
 * Reports page views to the app's own server; nothing waits for the answer.
 */
public class PageStatistics {
    public static void onPageEvent(String page) {
        // With no observeOn, both callbacks run on an io thread. A success is ignored, and a
        // failure only writes its cause to the log.
        ApiClient.getService().trackEvent(page)
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiCallback<ResultBean>() {
                    @Override
                    public void onResponse(ApiResponse<ResultBean> response) {
                    }

                    @Override
                    public void onError(NetException e) {
                        Logger.e("page event not sent: " + e.getCause());
                    }
                });
    }
}
