// Stand-in for the Tencent ad SDK's plugin manager (not served): the ad service plugin is not
// rebuilt; it hands out the "no ad" factory.
package com.qq.e.comm.managers.plugin;

import android.content.Context;

import com.qq.e.comm.constants.ComponentNames;
import com.qq.e.comm.proxy.AdViewFactory;

public class PluginManager {
    private final AdViewFactory factory = new NoAdViewFactory();

    public PluginManager(Context context, Callbacks.PluginCallback callback) {
    }

    public AdViewFactory getAdViewFactory() {
        return factory;
    }

    public String getPluginName() {
        return ComponentNames.getPluginName();
    }

    public interface Callbacks {
        interface PluginCallback {
        }
    }
}
