// Stand-in for the Tencent ad SDK's app status (not served): the app id, package and version.
package com.qq.e.comm.managers.status;

import android.content.Context;
import android.content.pm.PackageManager;

public class StatusManager {
    private final String appId;
    private final String packageName;
    private String versionName;

    public StatusManager(String appId, Context context) {
        this.appId = appId;
        packageName = context.getPackageName();
        try {
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = null;
        }
    }

    public String getAppId() {
        return appId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getVersionName() {
        return versionName;
    }
}
