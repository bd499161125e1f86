/*
 * Connects the album screen to the server. The constructor registers the presenter with the view.
 * loadAlbums fetches one page on an IO thread and delivers it to the view on the main thread.
 * deleteImage posts a photo id and ignores the outcome.
 */
package com.alvomex.zzzjz.module.album;

import com.alibaba.fastjson.JSONObject;
import com.alvomex.zzzjz.bean.album.AlbumListBean;
import com.alvomex.zzzjz.bean.login.ResultBean;
import com.alvomex.zzzjz.retrofit.ApiClient;
import com.alvomex.zzzjz.retrofit.callback.ApiCallback;
import com.alvomex.zzzjz.retrofit.callback.ApiResponse;
import com.alvomex.zzzjz.retrofit.exception.NetException;
import com.alvomex.zzzjz.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 相册Presenter
 */
public class AlbumPresenter implements AlbumContract.AlbumPresenterContract {
    private AlbumContract.AlbumViewContract view;

    public AlbumPresenter(AlbumContract.AlbumViewContract view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadAlbums(int pageNo) {
        ApiClient.getService().getAlbumList(pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<AlbumListBean>() {
                    @Override
                    public void onResponse(ApiResponse<AlbumListBean> response) {
                        // A reply the server marks as failed is dropped with no message; only a
                        // network error shows the toast.
                        if (response.isSucess()) {
                            view.showAlbums(response.getData());
                        }
                    }

                    @Override
                    public void onError(NetException e) {
                        ToastUtils.showToast("网络不给力");
                    }
                });
    }

    /**
     * The album removes the photo on screen without waiting, so the answer is not reported back.
     */
    @Override
    public void deleteImage(String id) {
        JSONObject body = new JSONObject();
        body.put("photoId", id);
        // There is no observeOn here, so the callbacks run off the main thread. They must not
        // touch views if they are ever filled in.
        ApiClient.getService().deletePhoto(body)
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiCallback<ResultBean>() {
                    @Override
                    public void onResponse(ApiResponse<ResultBean> response) {
                    }

                    @Override
                    public void onError(NetException e) {
                    }
                });
    }
}
