/*
 * Declares the two sides of the address list screen: the view receives loaded lists, delete
 * results and failures, and the presenter loads addresses and deletes a batch by id.
 */
package com.alvomex.zzzjz.module.addresslist;

import com.alvomex.app.base.ResultCallback;
import com.alvomex.app.base.Startable;
import com.alvomex.zzzjz.bean.address.AddressListBean;

import java.util.List;

/**
 * 地址管理契约类
 */
public class AddressContract {
    /**
     * V层脱离Presenter的控制
     */
    interface AddressViewContract extends ResultCallback<AddressPresenterContract> {
        /**
         * P层通过网络得到数据之后回调给V层，显示数据
         *
         * @param bean bean
         */
        void showAddresses(AddressListBean bean);

        /**
         * AddressPresenter passes back the same id list it was given.
         */
        void onDeleteSuccess(List<Integer> ids);

        void onRequestFailed();
    }

    /**
     * Presenter脱离View的控制，让其只专注于网络请求获取数据
     */
    interface AddressPresenterContract extends Startable {

        void loadAddresses();

        void deleteAddresses(List<Integer> ids);

    }
}
