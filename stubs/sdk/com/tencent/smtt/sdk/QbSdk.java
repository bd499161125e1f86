// Stand-in for the Tencent X5 web core SDK (not served): no X5 core is available here, so init reports the
// core step done and the view as not X5 (the system WebView is used).
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {
    public interface PreInitCallback {
        void onViewInitFinished(boolean isX5);

        void onCoreInitFinished();
    }

    public static boolean downloadWithoutWifi;

    public static void setDownloadWithoutWifi(boolean allowed) { downloadWithoutWifi = allowed; }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        callback.onCoreInitFinished();
        callback.onViewInitFinished(false);
    }
}
