package com.alvomex.zzzjz.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

// WeChat starts this page with the pay result; it is passed on as the "pay_broadcastreceiver" broadcast
// (extra "pay_order_status" = errCode, 0 = paid).
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An Intent that carries no answer of WeChat's is not handled, and the page just closes.
        if (!WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID").handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Intent intent = new Intent("pay_broadcastreceiver");
        intent.putExtra("pay_order_status", resp.errCode);
        sendBroadcast(intent);
        finish();
    }
}
