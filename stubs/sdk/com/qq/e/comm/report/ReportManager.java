// Stand-in for the Tencent ad SDK's report manager (not served): the report service is not rebuilt,
// so nothing is sent.
package com.qq.e.comm.report;

import android.content.Context;

import com.qq.e.comm.managers.network.NetworkManager;
import com.qq.e.comm.managers.plugin.PluginManager;
import com.qq.e.comm.managers.status.StatusManager;
import com.qq.e.comm.managers.status.StatusTracker;

public class ReportManager {
    private static final ReportManager INSTANCE = new ReportManager();

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, NetworkManager nm, PluginManager pm, StatusTracker st, StatusManager sm,
            long initStartedAt) {
    }
}
