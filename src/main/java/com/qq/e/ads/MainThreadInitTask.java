/*
 * Runs on the main thread after InitTask. It builds the core through the subclass's createCore,
 * stores it on the BaseAd, applies any browser type or confirm policy set earlier, then calls
 * onCoreReady. initFinished is set on success, on a null factory (code 200102) and on any throw
 * (code 2001).
 */
package com.qq.e.ads;

import com.qq.e.comm.proxy.AdViewFactory;
import com.qq.e.comm.proxy.PolicyListener;
import com.qq.e.comm.util.Logger;

class MainThreadInitTask implements Runnable {
    private InitTask task;
    private AdViewFactory adViewFactory;
    MainThreadInitTask(InitTask task, AdViewFactory adViewFactory) {
        super();
        this.task = task;
        this.adViewFactory = adViewFactory;
    }

    @Override
    public void run() {
        try {
            if(this.adViewFactory != null) {
                PolicyListener core = this.task.baseAd.createCore(this.task.context, this.adViewFactory, this.task.appId, this.task.posId);
                // Stored before the setters run, because setBrowserType and setConfirmPolicy
                // forward a value only when core is non-null.
                this.task.baseAd.core = core;
                this.task.baseAd.initFinished = true;
                if(this.task.baseAd.browserType != null) {
                    this.task.baseAd.setBrowserType(this.task.baseAd.browserType);
                }

                if(this.task.baseAd.confirmPolicy != null) {
                    this.task.baseAd.setConfirmPolicy(this.task.baseAd.confirmPolicy);
                }

                this.task.baseAd.onCoreReady(this.task.baseAd.core);
                return;
            }

            this.task.baseAd.initFinished = true;
            this.task.baseAd.reportError(this.task.listener, 200102);
            return;
        }
        catch(Throwable e) {
            Logger.e("Exception while init Core", e);
            this.task.baseAd.initFinished = true;
            this.task.baseAd.reportError(this.task.listener, 2001);
        }
    }
}
