/*
 * Declares both sides of the edit-photo presenter and view pair. The presenter submits an order
 * from a JSON array of photo numbers and the select-all flag, and the view shows or hides loading
 * and opens the pay page with the returned Order.
 */
package com.alvomex.zzzjz.module.editphoto;

import com.alvomex.app.base.ResultCallback;
import com.alvomex.app.base.Startable;
import com.alvomex.zzzjz.bean.order.Order;

public class EditPhotoContract {

    interface Presenter extends Startable {

        /**
         * 生成订单
         */
        void submitOrder(String photoNumbers, boolean selectAll);
    }


    interface EditPhotoView extends ResultCallback<Presenter> {

        /**
         * 跳转到支付页
         */
        void openPayPage(Order order);

        /**
         * 展示loading
         */
        void showLoading();

        /**
         * 关闭loading
         */
        void hideLoading();


    }
}
