/*
 * Runs the background step of ad setup. It initializes the shared AdManager for the app id,
 * fetches the plugin's AdViewFactory and posts a MainThreadInitTask to the main looper to build
 * the core. A failed manager setup reports 200101, and a throw while fetching the factory reports
 * 200102.
 */
package com.qq.e.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.managers.AdManager;
import com.qq.e.comm.proxy.AdViewFactory;
import com.qq.e.comm.util.Logger;

class InitTask implements Runnable {
    final BaseAd baseAd;
    final Context context;
    final String appId;
    final String posId;
    final BaseAd.LoadListener listener;
    InitTask(BaseAd baseAd, Context context, String appId, String posId, BaseAd.LoadListener listener) {
        super();
        this.baseAd = baseAd;
        this.context = context;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    @Override
    public void run() {
        if(AdManager.getInstance().initialize(this.context, this.appId)) {
            try {
                AdViewFactory adViewFactory = AdManager.getInstance().getPluginManager().getAdViewFactory();
                // Core creation is left to the main looper, and the posted task later reads the
                // context, ids and listener from this task.
                new Handler(Looper.getMainLooper()).post(new MainThreadInitTask(this, adViewFactory));
                return;
            }
            catch(Throwable e) {
                Logger.e("Exception while init plugin", e);
                this.baseAd.reportError(this.listener, 200102);
                return;
            }
        }

        Logger.e("Fail to init ADManager");
        this.baseAd.reportError(this.listener, 200101);
    }
}
