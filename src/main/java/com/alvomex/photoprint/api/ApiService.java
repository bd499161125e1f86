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
import com.alvomex.zzzjz.retrofit.response.ApiResponse;

import java.util.List;

import okhttp3.ac;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.e_2;

public interface ApiService {

    @GET("sys/app/version")
    e_2<ApiResponse<VersionBean>> getVersion(@Query("channelId") String channelId, @Query("pkgName") String pkgName);

    @GET("sys/app/msg")
    e_2<ApiResponse<ServerMessageBean>> getServerMessage();

    @GET("sys/app/shareInfo")
    e_2<ApiResponse<ShareAppBean>> getShareInfo();

    @GET("user/index")
    e_2<ApiResponse<User>> getUser();

    @GET("address/list")
    e_2<ApiResponse<AddressListBean>> getAddressList();

    @GET("address/areas")
    e_2<ApiResponse<List<ProvinceBean>>> getAreas();

    @GET("address/express/list")
    e_2<ApiResponse<ExpressListBean>> getExpressList();

    @GET("help/list")
    e_2<ApiResponse<HelpListBean>> getHelpList();

    @GET("sys/app/alert")
    e_2<ApiResponse<AlertBean>> getAlert();

    @GET("photo/spec/list/v2")
    e_2<ApiResponse<SelectSizeListBean>> getSelectSizeList();

    @GET("photo/preview/status")
    e_2<ApiResponse<Object>> getPreviewStatus();

    /**
     * POST with no body, so the request carries only the path.
     */
    @POST("user/disable")
    e_2<ApiResponse<LoginBean>> disableUser();

    /**
     * orderId and orderNumber are both sent, and payType selects the payment channel.
     */
    @GET("order/pay/status/v2")
    e_2<ApiResponse<Order>> getPayStatus(@Query("orderId") int orderId, @Query("orderNumber") String orderNumber, @Query("payType") int payType);

    @POST("photo/preview/v2")
    e_2<ApiResponse<PreviewPhotoListBean>> previewPhoto(@Body com.alibaba.fastjson.JSONObject jsonObject);

    /**
     * Takes a ready-built request body, so the multipart or media type must be set by the caller.
     */
    @POST("util/upload")
    e_2<ApiResponse<ImageUrlBean>> uploadImage(@Body ac body);

    @POST("photo/print/preview")
    e_2<ApiResponse<PreviewPrintPhotoBean>> previewPrint(@Body com.alibaba.fastjson.JSONObject jsonObject);

    @GET("statistics/track/event")
    e_2<ApiResponse<ResultBean>> trackEvent(@Query("event") String event);

    @GET("order/detail/v2")
    e_2<ApiResponse<Order>> getOrderDetail(@Query("orderNumber") String orderNumber);

    @POST("photo/delete")
    e_2<ApiResponse<ResultBean>> deletePhoto(@Body com.alibaba.fastjson.JSONObject jsonObject);

    @GET("feedback/list")
    e_2<ApiResponse<FeedBackListBean>> getFeedbackList(@Query("pageSize") int pageSize, @Query("pageNo") int pageNo);

    @POST("photo/submit/v2")
    e_2<ApiResponse<Order>> submitPhoto(@Body com.alibaba.fastjson.JSONObject jsonObject);

    @POST("photo/print/submit")
    e_2<ApiResponse<Order>> submitPrint(@Body com.alibaba.fastjson.JSONObject jsonObject);

    @POST("user/verifyCode")
    e_2<ApiResponse<ResultBean>> sendVerifyCode(@Body com.alibaba.fastjson.JSONObject jsonObject);

    /**
     * Same path as getPrintPriceByNumber. This one identifies the photo by photoId and the other
     * by photoNumber.
     */
    @GET("order/print/price")
    e_2<ApiResponse<PrintOrderPrice>> getPrintPrice(@Query("photoId") String photoId, @Query("expressType") int expressType, @Query("printCount") int printCount);

    /**
     * Uses the imported JSONObject, the same fastjson class written out in full on the other
     * methods.
     */
    @POST("user/loginV2")
    e_2<ApiResponse<LoginBean>> loginV2(@Body JSONObject jsonObject);

    @GET("order/print/price")
    e_2<ApiResponse<PrintOrderPrice>> getPrintPriceByNumber(@Query("photoNumber") String photoNumber, @Query("expressType") int expressType, @Query("printCount") int printCount);

    @POST("order/pay")
    e_2<ApiResponse<PrePayInfoBean>> payOrder(@Body com.alibaba.fastjson.JSONObject jsonObject);

    @POST("order/print/confirm")
    e_2<ApiResponse<ResultBean>> confirmPrint(@Body com.alibaba.fastjson.JSONObject jsonObject);

    /**
     * Paged by pageNo together with the keyword. The page size is not sent here.
     */
    @GET("photo/spec/search/v2")
    e_2<ApiResponse<SelectSizeListBean>> searchSpecs(@Query("keyword") String keyword, @Query("pageNo") int pageNo);

    /**
     * Returns the same Order type as getOrderDetail but uses the v3 path and also sends orderId.
     */
    @GET("order/detail/v3")
    e_2<ApiResponse<Order>> getOrderDetailV3(@Query("orderId") int orderId, @Query("orderNumber") String orderNumber);

    @POST("address/save")
    e_2<ApiResponse<ResultBean>> saveAddress(@Body com.alibaba.fastjson.JSONObject jsonObject);

    @POST("address/delete")
    e_2<ApiResponse<ResultBean>> deleteAddress(@Body com.alibaba.fastjson.JSONObject jsonObject);

    @GET("photo/list")
    e_2<ApiResponse<AlbumListBean>> getAlbumList(@Query("pageNo") int pageNo);

    @GET("order/list/v3")
    e_2<ApiResponse<OrderListBean>> getOrderList(@Query("pageNo") int pageNo);

    @POST("address/batch/delete")
    e_2<ApiResponse<ResultBean>> batchDeleteAddress(@Body com.alibaba.fastjson.JSONObject jsonObject);

    /**
     * Unlike the other POSTs, the payload comes back as a plain String.
     */
    @POST("feedback/add")
    e_2<ApiResponse<String>> addFeedback(@Body com.alibaba.fastjson.JSONObject jsonObject);

}
