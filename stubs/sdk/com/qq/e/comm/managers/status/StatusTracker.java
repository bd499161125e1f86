// Stand-in for the Tencent ad SDK's device status (not served): the device model and system version.
package com.qq.e.comm.managers.status;

import android.content.Context;
import android.os.Build;

public class StatusTracker {
    private final String model = Build.MODEL;
    private final int sdkInt = Build.VERSION.SDK_INT;

    public StatusTracker(Context context) {
    }

    public String getModel() {
        return model;
    }

    public int getSdkInt() {
        return sdkInt;
    }
}
