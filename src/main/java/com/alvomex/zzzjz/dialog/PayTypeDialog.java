package com.alvomex.zzzjz.dialog;

import android.content.Context;

import com.alvomex.zzzjz.bean.order.Order;

/**
 * The payment type chooser for an existing order: the choice comes back with the order number.
 */
public class PayTypeDialog extends PayTypeChooserDialog {

    public PayTypeDialog(Context context, final Order order, final OnPayTypeSelectedListener listener) {
        super(context, new PayTypeListener() {
            @Override
            public void onPayTypeSelected(int payType) {
                listener.onPayTypeSelected(order.getOrderNumber(), payType);
            }
        });
    }

    public interface OnPayTypeSelectedListener {
        void onPayTypeSelected(String number, int type);
    }
}
