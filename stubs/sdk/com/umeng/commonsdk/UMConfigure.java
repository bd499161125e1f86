// Stand-in for the Umeng common SDK (not served): keeps the init settings it is given.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static int deviceType;
    public static String pushSecret;
    public static boolean initialized, logEnabled;

    public static void init(Context context, int type, String secret) {
        deviceType = type;
        pushSecret = secret;
        initialized = true;
    }

    public static void setLogEnabled(boolean enabled) { logEnabled = enabled; }
}
