/*
 * Declares the app's HTTP endpoints for Retrofit, which builds the implementation and resolves
 * each relative path against the base URL of its Retrofit instance. Every method returns an RxJava
 * Observable of ApiResponse wrapping the typed payload, so no request is sent until a caller
 * subscribes. GET calls carry their inputs as query parameters. Most POST calls take a fastjson
 * JSONObject body that the caller fills with the server's field names. The calls cover versioning
 * and alerts, login and verification, photo specs, preview, upload and submit, printing, orders
 * and payment, addresses and feedback.
 */
package com.alvomex.photoprint.api;

import com.alibaba.fastjson.JSONObject;
import com.alvomex.zzzjz.bean.AlertBean;
import com.alvomex.zzzjz.bean.VersionBean;
import com.alvomex.zzzjz.bean.address.AddressListBean;
import com.alvomex.zzzjz.bean.address.ProvinceBean;
import com.alvomex.zzzjz.bean.album.AlbumListBean;
import com.alvomex.zzzjz.bean.customserver.ServerMessageBean;
import com.alvomex.zzzjz.bean.express.ExpressListBean;
import com.alvomex.zzzjz.bean.help.HelpListBean;
import com.alvomex.zzzjz.bean.login.LoginBean;
import com.alvomex.zzzjz.bean.login.ResultBean;
import com.alvomex.zzzjz.bean.login.User;
import com.alvomex.zzzjz.bean.message.FeedBackListBean;
import com.alvomex.zzzjz.bean.order.Order;
import com.alvomex.zzzjz.bean.order.OrderListBean;
import com.alvomex.zzzjz.bean.pay.PrePayInfoBean;
import com.alvomex.zzzjz.bean.pay.PrintOrderPrice;
import com.alvomex.zzzjz.bean.picture.ImageUrlBean;
import com.alvomex.zzzjz.bean.preview.PreviewPhotoListBean;
import com.alvomex.zzzjz.bean.preview.PreviewPrintPhotoBean;
import com.alvomex.zzzjz.bean.share.ShareAppBean;
import com.alvomex.zzzjz.bean.size.SelectSizeListBean;
import com.alvomex.zzzjz.retrofit.callback.ApiResponse;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {

    /**
     * channelId and pkgName go out as plain query strings, and Retrofit leaves out a query
     * parameter whose value is null.
     */
    @GET("sys/app/version")
    Observable<ApiResponse<VersionBean>> getVersion(@Query("channelId") String channelId, @Query("pkgName") String pkgName);

    @GET("sys/app/msg")
    Observable<ApiResponse<ServerMessageBean>> getServerMessage();

    @GET("sys/app/shareInfo")
    Observable<ApiResponse<ShareAppBean>> getShareInfo();

    @GET("user/index")
    Observable<ApiResponse<User>> getUser();

    @GET("address/list")
    Observable<ApiResponse<AddressListBean>> getAddressList();

    @GET("address/areas")
    Observable<ApiResponse<List<ProvinceBean>>> getAreas();

    @GET("address/express/list")
    Observable<ApiResponse<ExpressListBean>> getExpressList();

    @GET("help/list")
    Observable<ApiResponse<HelpListBean>> getHelpList();

    @GET("sys/app/alert")
    Observable<ApiResponse<AlertBean>> getAlert();

    @GET("photo/spec/list/v2")
    Observable<ApiResponse<SelectSizeListBean>> getSelectSizeList();

    /**
     * The payload is typed as Object, so callers get whatever the JSON converter produces and must
     * inspect it themselves.
     */
    @GET("photo/preview/status")
    Observable<ApiResponse<Object>> getPreviewStatus();

    /**
     * A POST with no body; the reply is parsed as LoginBean.
     */
    @POST("user/disable")
    Observable<ApiResponse<LoginBean>> disableUser();

    /**
     * All three values go in the query string; orderId and payType are primitive ints, so they are
     * always sent, even when zero.
     */
    @GET("order/pay/status/v2")
    Observable<ApiResponse<Order>> getPayStatus(@Query("orderId") int orderId, @Query("orderNumber") String orderNumber, @Query("payType") int payType);

    @POST("photo/preview/v2")
    Observable<ApiResponse<PreviewPhotoListBean>> previewPhoto(@Body com.alibaba.fastjson.JSONObject jsonObject);

    /**
     * A RequestBody is sent as built, without passing through the JSON converter, so the caller
     * decides its content type.
     */
    @POST("util/upload")
    Observable<ApiResponse<ImageUrlBean>> uploadImage(@Body RequestBody body);

    @POST("photo/print/preview")
    Observable<ApiResponse<PreviewPrintPhotoBean>> previewPrint(@Body com.alibaba.fastjson.JSONObject jsonObject);

    @GET("statistics/track/event")
    Observable<ApiResponse<ResultBean>> trackEvent(@Query("event") String event);

    /**
     * Looks up by orderNumber alone, unlike getOrderDetailV3, which also sends orderId to a
     * different path.
     */
    @GET("order/detail/v2")
    Observable<ApiResponse<Order>> getOrderDetail(@Query("orderNumber") String orderNumber);

    @POST("photo/delete")
    Observable<ApiResponse<ResultBean>> deletePhoto(@Body com.alibaba.fastjson.JSONObject jsonObject);

    /**
     * Paged list: pageSize sets the rows per page and pageNo picks the page.
     */
    @GET("feedback/list")
    Observable<ApiResponse<FeedBackListBean>> getFeedbackList(@Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

    @POST("photo/submit/v2")
    Observable<ApiResponse<Order>> submitPhoto(@Body com.alibaba.fastjson.JSONObject jsonObject);

    @POST("photo/print/submit")
    Observable<ApiResponse<Order>> submitPrint(@Body com.alibaba.fastjson.JSONObject jsonObject);

    @POST("user/verifyCode")
    Observable<ApiResponse<ResultBean>> sendVerifyCode(@Body com.alibaba.fastjson.JSONObject jsonObject);

    /**
     * Shares its path with getPrintPriceByNumber; the two differ only in naming the photo by
     * photoId here and by photoNumber there.
     */
    @GET("order/print/price")
    Observable<ApiResponse<PrintOrderPrice>> getPrintPrice(@Query("photoId") String photoId, @Query("expressType") int expressType, @Query("printCount") int printCount);

    /**
     * Through the import, JSONObject here is the same fastjson type that the other bodies name in
     * full.
     */
    @POST("user/loginV2")
    Observable<ApiResponse<LoginBean>> loginV2(@Body JSONObject jsonObject);

    @GET("order/print/price")
    Observable<ApiResponse<PrintOrderPrice>> getPrintPriceByNumber(@Query("photoNumber") String photoNumber, @Query("expressType") int expressType, @Query("printCount") int printCount);

    @POST("order/pay")
    Observable<ApiResponse<PrePayInfoBean>> payOrder(@Body com.alibaba.fastjson.JSONObject jsonObject);

    @POST("order/print/confirm")
    Observable<ApiResponse<ResultBean>> confirmPrint(@Body com.alibaba.fastjson.JSONObject jsonObject);

    @GET("photo/spec/search/v2")
    Observable<ApiResponse<SelectSizeListBean>> searchSpecs(@Query("keyword") String keyword, @Query("pageNo") int pageNo);

    @GET("order/detail/v3")
    Observable<ApiResponse<Order>> getOrderDetailV3(@Query("orderId") int orderId, @Query("orderNumber") String orderNumber);

    @POST("address/save")
    Observable<ApiResponse<ResultBean>> saveAddress(@Body com.alibaba.fastjson.JSONObject jsonObject);

    @POST("address/delete")
    Observable<ApiResponse<ResultBean>> deleteAddress(@Body com.alibaba.fastjson.JSONObject jsonObject);

    @GET("photo/list")
    Observable<ApiResponse<AlbumListBean>> getAlbumList(@Query("pageNo") int pageNo);

    @GET("order/list/v3")
    Observable<ApiResponse<OrderListBean>> getOrderList(@Query("pageNo") int pageNo);

    @POST("address/batch/delete")
    Observable<ApiResponse<ResultBean>> batchDeleteAddress(@Body com.alibaba.fastjson.JSONObject jsonObject);

    /**
     * Unlike the other writes, the payload is a bare String rather than ResultBean.
     */
    @POST("feedback/add")
    Observable<ApiResponse<String>> addFeedback(@Body com.alibaba.fastjson.JSONObject jsonObject);

}
