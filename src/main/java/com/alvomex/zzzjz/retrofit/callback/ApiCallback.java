package com.alvomex.zzzjz.retrofit.callback;

import com.alvomex.zzzjz.retrofit.exception.NetException;

import rx.Subscriber;

/**
 * Receives one answer of the server, or the network error that stopped it.
 */
public abstract class ApiCallback<T> extends Subscriber<ApiResponse<T>> {

    public abstract void onResponse(ApiResponse<T> response);

    public abstract void onError(NetException e);

    @Override
    public void onNext(ApiResponse<T> response) {
        onResponse(response);
    }

    @Override
    public void onError(Throwable e) {
        onError(new NetException(e));
    }

    @Override
    public void onCompleted() {
    }
}
