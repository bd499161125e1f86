// Stand-in for the Tencent ad SDK's LandscapeADActivity (not served): a plain component the manifest registers.
package com.qq.e.ads;

import android.app.Activity;

public class LandscapeADActivity extends Activity {
}
