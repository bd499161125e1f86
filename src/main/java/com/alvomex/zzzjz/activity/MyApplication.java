/*
 * Sets up process-wide services when the app starts: hidden-API warning suppression, app-wide
 * helpers, Fresco, the X5 web core, Umeng analytics and JPush. It also holds the application
 * context and a static slot for the current size-picker screen that other classes read and clear.
 */
package com.alvomex.zzzjz.activity;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.alvomex.zzzjz.module.selectsize.SelectSizeActivity;
import com.alvomex.zzzjz.utils.AppInit;
import com.alvomex.zzzjz.utils.fresco.FrescoLoader;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MyApplication extends Application {
    /**
     * Null until onCreate assigns it after AppInit.init, so getContext() returns null to any code
     * that runs earlier, AppInit.init included.
     */
    private static Context appContext;

    // 选择尺寸页
    public static SelectSizeActivity currentSizeActivity;
    {
        // An instance initializer, so the share platforms are configured when the Application
        // object is constructed, before onCreate runs.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        bypassHiddenApiWarning();
        AppInit.init(this);
        appContext = getApplicationContext();
        // Fresco must be initialized before any Drawee view is inflated, which is why it happens
        // in Application.onCreate.
        Fresco.initialize(this, FrescoLoader.getInstance().createConfig(this));
        initX5Core();

        UMConfigure.init(this, 1, "YOUR_UMENG_APP_KEY");
        UMConfigure.setLogEnabled(true);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);   // 初始化 JPush

    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * 预加载x5内核
     */
    private void initX5Core() {
        // Lets the X5 core download over a mobile connection, not only over Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean isX5) {

            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    /**
     * 解决Android 9.0 警告
     */
    private void bypassHiddenApiWarning() {
        // API 28 is Android 9; on lower versions nothing is done.
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                Class cls = Class.forName("android.content.pm.PackageParser$Package");
                Constructor declaredConstructor = cls.getDeclaredConstructor(String.class);
                declaredConstructor.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Each reflective step has its own try, so a failure in the first does not skip the
            // second; errors are only printed.
            try {
                Class cls = Class.forName("android.app.ActivityThread");
                Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
                declaredMethod.setAccessible(true);
                Object activityThread = declaredMethod.invoke(null);
                Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
                mHiddenApiWarningShown.setAccessible(true);
                // Setting mHiddenApiWarningShown to true on the current ActivityThread marks the
                // warning as already shown.
                mHiddenApiWarningShown.setBoolean(activityThread, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
