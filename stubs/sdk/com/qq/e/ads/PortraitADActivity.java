// Stand-in for the Tencent ad SDK's PortraitADActivity (not served): a plain component the manifest registers.
package com.qq.e.ads;

import android.app.Activity;

public class PortraitADActivity extends Activity {
}
