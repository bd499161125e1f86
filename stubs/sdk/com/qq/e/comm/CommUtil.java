// Stand-in for the Tencent ad SDK's common helpers (not served): the manifest check and error codes.
package com.qq.e.comm;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.qq.e.comm.constants.ComponentNames;
import com.qq.e.comm.util.AdError;

import java.util.Arrays;

public class CommUtil {
    /** The ad service had no ad to give. */
    public static final int NO_AD = 5004;

    /** True when the package manager knows the SDK's activities, its service and the permissions it needs. */
    public static boolean isManifestDeclared(Context context) {
        PackageManager pm = context.getPackageManager();
        String pkg = context.getPackageName();
        try {
            for (String name : new String[] {ComponentNames.getAdActivityClassName(),
                    ComponentNames.getPortraitActivityClassName(), ComponentNames.getLandscapeActivityClassName()}) {
                pm.getActivityInfo(new ComponentName(pkg, name), 0);
            }
            pm.getServiceInfo(new ComponentName(pkg, ComponentNames.getServiceClassName()), 0);
            PackageInfo info = pm.getPackageInfo(pkg, PackageManager.GET_PERMISSIONS);
            return info.requestedPermissions != null && Arrays.asList(info.requestedPermissions).containsAll(
                    Arrays.asList(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static AdError getAdError(int code) {
        String msg;
        switch (code) {
            case 2001: msg = "Init error: bad parameters or core creation failed"; break;
            case 4002: msg = "Required Activity/Service/Permission not declared in AndroidManifest.xml"; break;
            case NO_AD: msg = "No ad"; break;
            case 200101: msg = "Ad manager init failed"; break;
            case 200102: msg = "Ad plugin init failed"; break;
            default: msg = "Unknown error";
        }
        return new AdError(code, msg);
    }
}
