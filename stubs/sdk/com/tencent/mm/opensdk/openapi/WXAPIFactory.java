// Stand-in for the WeChat OpenSDK (not served): WeChat is not installed here, so a sent request is answered
// NOT paid (errCode -1) the way WeChat answers: by starting <package>.wxapi.WXPayEntryActivity. The answer stays in
// the stand-in, under a key that the Intent it started carries; handleIntent answers only an Intent with such a key,
// once, and any other Intent gets no answer. Only a test's own call to answerNextPayPaidForTest() makes the next
// answer 0 (paid).
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class WXAPIFactory {
    private static final String EXTRA_ANSWER_KEY = "wxapi_answer_key";
    private static final Map<String, Integer> answers = new ConcurrentHashMap<>();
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
                String key = UUID.randomUUID().toString();
                answers.put(key, nextPaid ? 0 : -1);
                nextPaid = false;
                String pkg = context.getPackageName();
                Intent intent = new Intent().setClassName(pkg, pkg + ".wxapi.WXPayEntryActivity")
                        .putExtra(EXTRA_ANSWER_KEY, key);
                if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                String key = intent == null ? null : intent.getStringExtra(EXTRA_ANSWER_KEY);
                Integer errCode = key == null ? null : answers.remove(key);
                if (errCode == null) return false;
                BaseResp resp = new BaseResp();
                resp.errCode = errCode;
                handler.onResp(resp);
                return true;
            }
        };
    }
}
