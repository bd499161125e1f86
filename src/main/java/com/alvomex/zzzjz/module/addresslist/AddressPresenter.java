/*
 * Connects AddressContract's view to AddressModel: a load passes the fetched AddressListBean to
 * showAddresses, and a delete reports success with the same ids or calls onRequestFailed.
 */
package com.alvomex.zzzjz.module.addresslist;

import com.alvomex.zzzjz.bean.address.AddressListBean;
import com.alvomex.zzzjz.retrofit.callback.ApiResponse;

import java.util.List;

/**
 * 地址管理Presenter
 */
public class AddressPresenter implements AddressContract.AddressPresenterContract {
    private AddressContract.AddressViewContract view;
    private AddressModel model;

    public AddressPresenter(AddressContract.AddressViewContract view) {
        this.view = view;
        this.model = new AddressModel();
        // Registers itself on the view at construction, so a view only needs to create this
        // object.
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadAddresses() {
        model.requestAddressList(new AddressModel.AddressModelCallback() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                // The response data is cast to AddressListBean, the type requestAddressList's
                // typed callback receives.
                view.showAddresses((AddressListBean) apiResponse.getData());
            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    public void deleteAddresses(final List<Integer> ids) {
        model.deleteAddresses(ids, new AddressModel.AddressModelCallback() {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                // ids is the list the view passed in, not a copy, so the view can clear it.
                view.onDeleteSuccess(ids);
            }

            @Override
            public void onFailure() {
                view.onRequestFailed();
            }
        });
    }
}
