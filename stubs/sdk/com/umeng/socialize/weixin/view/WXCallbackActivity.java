// Stand-in for the Umeng share SDK (not served): the WeChat callback screen the app's WXEntryActivity extends.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
