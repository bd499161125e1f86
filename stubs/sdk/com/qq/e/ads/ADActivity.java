// Stand-in for the Tencent ad SDK's ADActivity (not served): a plain component the manifest registers.
package com.qq.e.ads;

import android.app.Activity;

public class ADActivity extends Activity {
}
