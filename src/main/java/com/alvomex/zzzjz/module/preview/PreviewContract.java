/*
 * Defines the two interfaces that the preview screen and its presenter talk through. The view gets
 * loading toggles and the results of order creation, prepay and the status query. The presenter
 * takes those three requests.
 */
package com.alvomex.zzzjz.module.preview;

import android.support.annotation.Nullable;

import com.alvomex.app.base.ResultCallback;
import com.alvomex.app.base.Startable;
import com.alvomex.zzzjz.bean.order.Order;
import com.alvomex.zzzjz.bean.pay.PrePayInfoBean;

public class PreviewContract {
    interface PreviewView extends ResultCallback<PreviewPresenter> {

        void showLoading();

        void hideLoading();

        void onPrePayFailed();

        void onOrderLoaded(Order order);

        void onPrePayInfo(PrePayInfoBean payInfoBean);

        void onPayResult(Order order);

        void onPayError(int orderId, @Nullable String orderNumber);
    }

    interface PreviewPresenter extends Startable {

        void requestPrePay(String orderNumber, String payType);

        void checkPayStatus(int orderId, String orderNumber, int payType);

        void loadOrder(String photoNumber);
    }

}
