/*
 * Keeps the app holding a login token. refreshLogin checks the stored login with a user request
 * and falls back to guestLogin when the server rejects it. guestLogin and loginByCode both go
 * through login, which posts to loginV2 and stores the token on success. requestVerifyCode only
 * asks for a code for the phone, which is then passed to loginByCode. Every result arrives on the
 * main thread.
 */
package com.alvomex.zzzjz.module.login;

import com.alibaba.fastjson.JSONObject;
import com.alvomex.zzzjz.bean.login.LoginBean;
import com.alvomex.zzzjz.bean.login.ResultBean;
import com.alvomex.zzzjz.bean.login.User;
import com.alvomex.zzzjz.retrofit.ApiClient;
import com.alvomex.zzzjz.retrofit.callback.ApiCallback;
import com.alvomex.zzzjz.retrofit.callback.ApiResponse;
import com.alvomex.zzzjz.retrofit.exception.NetException;
import com.alvomex.zzzjz.utils.AppPrefs;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Logins against the server. The token it answers is stored in AppPrefs, which is how the next start
 * knows the app is logged in.
 */
public class LoginHelper {

    /**
     * Both methods run on the main thread, because each request observes on it.
     */
    public interface LoginCallback {
        void onSuccess();

        void onError();
    }

    /**
     * Checks the stored login; one the server answers it no longer knows is dropped for a new guest login.
     */
    public void refreshLogin() {
        ApiClient.getService().getUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<User>() {
                    @Override
                    public void onResponse(ApiResponse<User> response) {
                        // Only a reply marked as failed clears the token. A network error leaves
                        // it in place, so a start without a connection keeps the old login.
                        if (!response.isSucess()) {
                            AppPrefs.getInstance().setToken(null);
                            guestLogin();
                        }
                    }

                    @Override
                    public void onError(NetException e) {
                    }
                });
    }

    public void guestLogin() {
        // An empty body asks for a guest token. With no callback the outcome shows only in the
        // stored token.
        login(new JSONObject(), null);
    }

    public void requestVerifyCode(String phone, final LoginCallback callback) {
        JSONObject body = new JSONObject();
        body.put("mobile", phone);
        ApiClient.getService().sendVerifyCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<ResultBean>() {
                    @Override
                    public void onResponse(ApiResponse<ResultBean> response) {
                        if (response.isSucess()) {
                            callback.onSuccess();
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

    public void loginByCode(String phone, String code, LoginCallback callback) {
        JSONObject body = new JSONObject();
        body.put("mobile", phone);
        body.put("code", code);
        login(body, callback);
    }

    private void login(JSONObject body, final LoginCallback callback) {
        ApiClient.getService().loginV2(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<LoginBean>() {
                    @Override
                    public void onResponse(ApiResponse<LoginBean> response) {
                        if (response.isSucess()) {
                            // The token is set before the callback runs, so onSuccess comes after
                            // it is stored.
                            AppPrefs.getInstance().setToken(response.getData().getToken());
                        }
                        // The callback is null for guest logins, which report nothing back.
                        if (callback != null) {
                            if (response.isSucess()) {
                                callback.onSuccess();
                            } else {
                                callback.onError();
                            }
                        }
                    }

                    @Override
                    public void onError(NetException e) {
                        if (callback != null) {
                            callback.onError();
                        }
                    }
                });
    }
}
