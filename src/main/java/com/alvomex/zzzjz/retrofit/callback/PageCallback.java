package com.alvomex.zzzjz.retrofit.callback;

import com.alvomex.zzzjz.retrofit.exception.NetException;
import com.alvomex.zzzjz.utils.ToastUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A page's answer: the data when the server agrees; otherwise a toast with the server's message (or the network's
 * failure), then onFailed.
 */
public abstract class PageCallback<T> extends ApiCallback<T> {

    /** Sends the request off the main thread; the answer comes back on it. */
    public static <T> void request(Observable<ApiResponse<T>> request, PageCallback<T> callback) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    public abstract void onData(T data);

    public void onFailed() {
    }

    @Override
    public void onResponse(ApiResponse<T> response) {
        if (response.isSucess()) {
            onData(response.getData());
        } else {
            ToastUtils.showToast(response.getMessage());
            onFailed();
        }
    }

    @Override
    public void onError(NetException e) {
        ToastUtils.showToast("网络不给力");
        onFailed();
    }
}
