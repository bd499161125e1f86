// Stand-in for the WeChat OpenSDK (not served): WeChat's answer; errCode 0 = done (paid), -1 = failed, -2 = cancelled.
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
    public int errCode;
}
