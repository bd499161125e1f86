// Stand-in for the Tencent ad SDK's JSON helper (not served): the managers' facts as JSON.
package com.qq.e.comm.net;

import com.qq.e.comm.managers.network.NetworkManager;
import com.qq.e.comm.managers.plugin.PluginManager;
import com.qq.e.comm.managers.status.StatusManager;
import com.qq.e.comm.managers.status.StatusTracker;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    public static JSONObject fromNetworkManager(NetworkManager nm) throws JSONException {
        return new JSONObject().put("conn", nm.getConnectionType());
    }

    public static JSONObject fromStatusManager(StatusManager sm) throws JSONException {
        return new JSONObject().put("appid", sm.getAppId()).put("pkg", sm.getPackageName())
                .put("ver", sm.getVersionName());
    }

    public static JSONObject fromStatusTracker(StatusTracker st) throws JSONException {
        return new JSONObject().put("model", st.getModel()).put("os", st.getSdkInt());
    }

    public static JSONObject fromPluginManager(PluginManager pm) throws JSONException {
        return new JSONObject().put("plugin", pm.getPluginName());
    }
}
