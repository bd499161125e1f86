// Stand-in for the JPush SDK (not served): keeps its settings; no push service runs here.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static boolean debugMode, initialized;

    public static void setDebugMode(boolean debug) { debugMode = debug; }

    public static void init(Context context) { initialized = true; }
}
