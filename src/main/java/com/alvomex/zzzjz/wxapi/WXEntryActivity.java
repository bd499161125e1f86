package com.alvomex.zzzjz.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

//在包apk包下建包名wxapi，新建类WXEntryActivity继承于WXCallbackActivity
public class WXEntryActivity extends WXCallbackActivity {
}
