/*
 * Turns an order submission into view calls. It shows loading and asks OrderRepository for the
 * order, then hides loading on either outcome and either opens the pay page or shows the error
 * text as a toast. The constructor registers itself with the view through setPresenter.
 */
package com.alvomex.zzzjz.module.editphoto;

import com.alvomex.zzzjz.bean.order.Order;
import com.alvomex.zzzjz.utils.ToastUtils;

public class EditPhotoPresenter implements EditPhotoContract.Presenter {

    private EditPhotoContract.EditPhotoView view;
    private OrderRepository model;

    public EditPhotoPresenter(EditPhotoContract.EditPhotoView view) {
        this.view = view;
        this.model = new OrderRepository();
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void submitOrder(String photoNumbers, boolean selectAll) {
        view.showLoading();
        model.requestOrder(photoNumbers, selectAll, new OrderRepository.OrderCallback() {
            @Override
            public void onSuccess(Order order) {
                view.hideLoading();
                view.openPayPage(order);
            }

            @Override
            public void onFailure(String error) {
                view.hideLoading();
                // The error text comes from the server message or from the repository's
                // network-failure text.
                ToastUtils.showToast(error,true);
            }
        });
    }

}
