/*
 * Sets up an ad object in the background and builds its core on the main thread. init checks the
 * manifest declarations, marks the start and hands off to InitTask, which later stores the core
 * made by createCore and calls onCoreReady. A browser type or download confirm policy set before
 * the core exists is kept in a field and applied once the core is stored. Failures reach the
 * caller only through LoadListener.onFailed with a numeric code. initStarted and initFinished let
 * subclasses tell whether setup is pending or done.
 */
package com.qq.e.ads;

import android.content.Context;

import com.qq.e.ads.cfg.BrowserType;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.comm.CommUtil;
import com.qq.e.comm.managers.AdManager;
import com.qq.e.comm.proxy.AdViewFactory;
import com.qq.e.comm.proxy.PolicyListener;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.Logger;

public abstract class BaseAd<T extends PolicyListener> {
    /**
     * Only MainThreadInitTask sets this, and it does so whether or not the core was built;
     * volatile so other threads see the write.
     */
    volatile boolean initFinished = false;
    /**
     * Null until MainThreadInitTask stores it, so both setters check it before forwarding.
     */
    T core;
    private volatile boolean initStarted = false;
    BrowserType browserType;
    DownAPPConfirmPolicy confirmPolicy;

    protected final T getCore() {
        return core;
    }

    protected abstract T createCore(Context context, AdViewFactory adViewFactory, String appId, String posId);

    protected final void init(final Context context, final String appId, final String posId, final LoadListener listener) {
        // Missing declarations fail at once with code 4002, before initStarted is set and before
        // any background work is queued.
        if(!CommUtil.isManifestDeclared(context)) {
            Logger.e("Required Activity/Service/Permission not declared in AndroidManifest.xml");
            this.reportError(listener, 4002);
            return;
        }

        this.initStarted = true;
        // Plugin setup runs on the shared executor; the core is created on the main thread afterwards.
        AdManager.executor.execute(new InitTask(this, context, appId, posId, listener));
    }

    protected void reportError(LoadListener listener, int errorCode) {
        if(listener != null) {
            listener.onFailed(CommUtil.getAdError(errorCode));
        }
    }

    public void setBrowserType(BrowserType browserType) {
        this.browserType = browserType;
        // Without a core the value is only kept; MainThreadInitTask applies it again after
        // creating the core.
        if(this.core != null && browserType != null) {
            this.core.setPolicy(browserType.value());
        }

    }

    public void setConfirmPolicy(DownAPPConfirmPolicy confirmPolicy) {
        this.confirmPolicy = confirmPolicy;
        if(this.core != null && confirmPolicy != null) {
            this.core.setDownAPPConfirmPolicy(confirmPolicy);
        }

    }

    protected abstract void onCoreReady(T core);

    protected final boolean isInitFinished() {
        return this.initFinished;
    }

    protected final boolean isInitStarted() {
        return this.initStarted;
    }

    public interface LoadListener {
        void onFailed(AdError error);
    }

}
