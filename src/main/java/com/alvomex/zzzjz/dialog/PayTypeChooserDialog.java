package com.alvomex.zzzjz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.alvomex.photo.R;

/**
 * Payment type chooser. It shows itself when constructed; a tap on WeChat (1) or Alipay (2) is
 * passed to the listener and closes it. Back or an outside touch closes it without a choice.
 */
public class PayTypeChooserDialog extends Dialog implements View.OnClickListener {

    private PayTypeListener listener;

    public PayTypeChooserDialog(Context context, PayTypeListener listener) {
        super(context, R.style.myDialogTheme);
        this.listener = listener;
        setContentView(R.layout.dialog_pay_type);
        findViewById(R.id.pay_type_wechat).setOnClickListener(this);
        findViewById(R.id.pay_type_alipay).setOnClickListener(this);
        show();
    }

    @Override
    public void onClick(View v) {
        listener.onPayTypeSelected(v.getId() == R.id.pay_type_wechat ? 1 : 2);
        dismiss();
    }

    public interface PayTypeListener {
        void onPayTypeSelected(int payType);
    }
}
