/*
 * Builds the Retrofit ApiService once, on the first call, and returns that same instance to every
 * caller. Its OkHttp client adds the stored token as a "token" header on each request. Responses
 * are read with fastjson and returned as RxJava Observables.
 */
package com.alvomex.zzzjz.retrofit;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.alvomex.photo.R;
import com.alvomex.photoprint.api.ApiService;
import com.alvomex.zzzjz.activity.MyApplication;
import com.alvomex.zzzjz.utils.AppPrefs;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * The one ApiService of the app. The server address is the string resource api_base_url; every request
 * carries the stored login token.
 */
public class ApiClient {
    private static ApiService service;

    /**
     * synchronized so that two first calls cannot each build a service.
     */
    public static synchronized ApiService getService() {
        if (service == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    Request.Builder request = chain.request().newBuilder();
                    // The token is read per request, not when the client is built, so a new login
                    // or logout takes effect without a rebuild. When there is no token, the header
                    // is left off.
                    String token = AppPrefs.getInstance().getToken();
                    if (token != null) {
                        request.header("token", token);
                    }
                    return chain.proceed(request.build());
                }
            }).build();
            service = new Retrofit.Builder()
                    .baseUrl(MyApplication.getContext().getString(R.string.api_base_url))
                    .client(client)
                    .addConverterFactory(new Retrofit2ConverterFactory())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }
}
