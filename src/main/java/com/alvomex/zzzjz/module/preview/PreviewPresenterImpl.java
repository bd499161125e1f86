/*
 * Carries the preview screen's requests to OrderLoader and PayModel and reports the results to the
 * view. loadOrder and requestPrePay show the loading dialog, while checkPayStatus only hides it
 * when done. Errors hide the dialog before reaching the view, but a prepay success leaves it
 * showing while payment runs. The constructor registers itself through view.setPresenter, so
 * creating the presenter is enough to wire it to the activity.
 */
package com.alvomex.zzzjz.module.preview;

import com.alvomex.zzzjz.bean.order.Order;
import com.alvomex.zzzjz.bean.pay.PrePayInfoBean;
import com.alvomex.zzzjz.module.pay.PayModel;
import com.alvomex.zzzjz.utils.ToastUtils;

public class PreviewPresenterImpl implements PreviewContract.PreviewPresenter {

    private OrderLoader orderLoader;
    private PreviewContract.PreviewView view;

    public PreviewPresenterImpl(PreviewContract.PreviewView view) {
        this.view = view;

        orderLoader = new OrderLoader();

        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadOrder(String photoNumber) {
        view.showLoading();
        orderLoader.loadOrder(photoNumber, new OrderLoader.OrderCallback() {
            @Override
            public void onSuccess(Order order) {
                view.hideLoading();
                view.onOrderLoaded(order);
            }

            @Override
            public void onFailure(String msg) {
                view.hideLoading();
                // An order failure is only shown as a toast. The view gets no callback, so no
                // order is created and the preview stays open.
                ToastUtils.showToast(msg, true);
            }
        });
    }

    @Override
    public void requestPrePay(String orderNumber, String payType) {
        view.showLoading();
        new PayModel().requestPrePay(orderNumber, payType, new PayModel.PrePayCallback() {
            @Override
            public void onSuccess(PrePayInfoBean prePayInfoBean) {
                view.onPrePayInfo(prePayInfoBean);
            }

            @Override
            public void onError() {
                view.hideLoading();
                view.onPrePayFailed();
            }
        });
    }

    @Override
    public void checkPayStatus(final int orderId, final String orderNumber, int payType) {
        // The order id and number are captured so that an error can pass them back to onPayError.
        new PayModel().queryOrderStatus(orderId, orderNumber, payType, new PayModel.OrderStatusCallback() {
            @Override
            public void onSuccess(Order order) {
                view.hideLoading();
                view.onPayResult(order);
            }

            @Override
            public void onError() {
                view.hideLoading();
                view.onPayError(orderId, orderNumber);
            }
        });
    }
}
