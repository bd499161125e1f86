/*
 * Keeps one process-wide AdManager that, once initialize succeeds, owns network, plugin, status
 * and tracker managers built from the application context and passes them to the report manager.
 * The getters return null until initialization completes, and toJson merges the managers' JSON
 * forms into one object. Set the plugin callback before calling initialize, because it is handed
 * to the plugin manager only while that manager is being built.
 */
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Build;

import com.qq.e.comm.constants.ComponentNames;
import com.qq.e.comm.util.Logger;
import com.qq.e.comm.util.StringUtil;
import com.qq.e.comm.report.ReportManager;
import com.qq.e.comm.managers.network.NetworkManager;
import com.qq.e.comm.managers.plugin.PluginManager;
import com.qq.e.comm.managers.status.StatusManager;
import com.qq.e.comm.managers.status.StatusTracker;
import com.qq.e.comm.net.JsonUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AdManager singleton
 */
public class AdManager {

	/**
	 * Uses a holder class: the instance is created on the first getInstance call, and JVM class
	 * initialization ensures it is created only once across threads.
	 */
	static final class SingletonHolder {
		private static AdManager instance = new AdManager();

	}

	/**
	 * A single shared worker thread, so tasks submitted here run one at a time in the order they
	 * were submitted.
	 */
	public final static ExecutorService executor = Executors
			.newSingleThreadExecutor();

	private volatile NetworkManager netManager;
	private volatile StatusManager statusManager;
	private volatile PluginManager pluginManager;
	private PluginManager.Callbacks.PluginCallback pluginListener;
	private volatile StatusTracker statusTracker;
	private volatile Context appContext;
	private volatile Boolean initialized = false;

	private AdManager() {
	}

	public static AdManager getInstance() {
		return SingletonHolder.instance;
	}

	public NetworkManager getNetManager() {
		return netManager;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public StatusManager getStatusManager() {
		return statusManager;
	}

	public StatusTracker getStatusTracker() {
		return statusTracker;
	}

	public JSONObject toJson() throws JSONException {
		if (isInitialized()) {
			// The network manager's JSON is the root object, and the other three are nested under
			// the keys app, c and sdk.
			JSONObject json = JsonUtil.fromNetworkManager(netManager);
			json.put("app", JsonUtil.fromStatusManager(statusManager));
			json.put("c", JsonUtil.fromStatusTracker(statusTracker));
			json.put("sdk", JsonUtil.fromPluginManager(pluginManager));
			return json;
		}
		return null;
	}

	public String getServiceClassName() {
		return ComponentNames.getServiceClassName();
	}

	public String getAdActivityClassName() {
		return ComponentNames.getAdActivityClassName();
	}

	public String getPortraitActivityClassName() {
		return ComponentNames.getPortraitActivityClassName();
	}

	public String getLandscapeActivityClassName() {
		return ComponentNames.getLandscapeActivityClassName();
	}

	public synchronized boolean initialize(Context ctx, String appId) {
		// 系统限制
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			Logger.e("system version not support !");
			return false;
		}
		// Calls after a successful initialization return true without rebuilding anything, and
		// synchronized keeps two threads from initializing at the same time.
		if (initialized) {
			return true;
		}

		if (ctx == null || StringUtil.isEmpty(appId)) {
			Logger.e("Context And APPID should Never Be NULL while init GDTADManager");
			return false;
		}
		try {
			long initStartedAt = System.nanoTime();
			// Storing the application context instead of the caller's context means no Activity is
			// held for the life of the process.
			appContext = ctx.getApplicationContext();
			netManager = new NetworkManager(appContext);
			pluginManager = new PluginManager(appContext, pluginListener);
			statusManager = new StatusManager(appId, appContext);
			statusTracker = new StatusTracker(appContext);
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
				ReportManager.getInstance().init(appContext, netManager, pluginManager,
						statusTracker, statusManager, initStartedAt);
		} catch (Throwable e) {
			// Managers assigned before the failure stay set, but initialized remains false, so a
			// later call runs the whole sequence again.
			Logger.e("ADManager init error", e);
			return false;
		}
		initialized = true;
		return true;
	}

	public void setPluginListener(PluginManager.Callbacks.PluginCallback listener) {
		this.pluginListener = listener;
	}

	public Context getAppContext() {
		return appContext;
	}

	public boolean isInitialized() {
		return initialized == null ? false : initialized.booleanValue();
	}
}
