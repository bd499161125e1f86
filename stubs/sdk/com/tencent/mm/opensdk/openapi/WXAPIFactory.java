// Stand-in for the WeChat OpenSDK (not served): WeChat is not installed here, so a sent request is answered
// NOT paid (errCode -1) the way WeChat answers: by starting <package>.wxapi.WXPayEntryActivity with the
// response in its extras. Only a test's own call to answerNextPayPaidForTest() makes the next answer 0 (paid).
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXAPIFactory {
    private static final String EXTRA_ERR_CODE = "wxapi_resp_errcode";
    public static volatile String registeredAppId;
    public static volatile BaseReq lastSent;
    private static volatile boolean nextPaid;

    /** Test hook: the next sendReq is answered errCode 0 (paid). No main code calls it. */
    public static void answerNextPayPaidForTest() { nextPaid = true; }

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                registeredAppId = id;
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                lastSent = req;
                int errCode = nextPaid ? 0 : -1;
                nextPaid = false;
                String pkg = context.getPackageName();
                Intent intent = new Intent().setClassName(pkg, pkg + ".wxapi.WXPayEntryActivity")
                        .putExtra(EXTRA_ERR_CODE, errCode);
                if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) return false;
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
