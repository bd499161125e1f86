/*
 * Wraps a video ad controller behind a two-stage startup. The constructor checks its arguments and
 * the manifest, initializes AdManager on an executor thread, then posts to the main thread to
 * build the controller with a ListenerAdapter. A loadAD call made before that finishes is
 * remembered and replayed. Startup failures reach the listener through dispatchError on the main
 * thread. ListenerAdapter turns numeric event types into listener callbacks.
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.CommUtil;
import com.qq.e.comm.event.AdEvent;
import com.qq.e.comm.listener.ADListener;
import com.qq.e.comm.util.Logger;
import com.qq.e.comm.managers.AdManager;
import com.qq.e.comm.proxy.AdViewFactory;
import com.qq.e.comm.proxy.VideoAdController;

/**
 * 激励视频广告
 *
 */
public class RewardVideoAD {

	volatile boolean coreReady;  // 当 Core 成功初始化之后，为 true
	VideoAdController core;      // Core 初始化成功后，会持有 Core 对象。初始化失败，则为 null
	volatile boolean loadPending;// 在 Core 未加载完时，调用loadAD，会将它设为 true。当 Core 初始化完成后，在检查到此标记为 true 时，会再次调用 loadAD 方法。

	private RewardVideoADListener listener;

	private volatile boolean paramsValid;               // 传入参数合法时为 true
	private volatile boolean permissionsOk;             // 必要权限检查不通过的，会为 false

	/**
	 * 构造激励视频广告
	 *
	 * @param context 必须非 {@code null}
	 * @param appId 开发者 App 的 App ID。必须非 {@code null} 且非空字符串
	 * @param posId 广告位 ID，必须非 {@code null} 且非空字符串
	 * @param listener 广告事件监听器，必须非 null
	 */
	public RewardVideoAD (final Context context, final String appId, final String posId, RewardVideoADListener listener) {
		// Invalid arguments leave paramsValid false, so later loadAD calls only log. No error
		// callback is sent, because the listener was not stored.
		if(context == null || TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId) || listener == null) {
			Logger.e(String.format("RewardVideoAD Constructor params error, context=%s, appID=%s, posID=%s, rewardVideoADListener=%s", context, appId, posId, listener));
			return;
		}
		this.listener = listener;
		paramsValid = true;
		// A manifest failure is reported as code 4002 and leaves permissionsOk false, so loadAD
		// stays inert.
		if (!CommUtil.isManifestDeclared(context)) {
			Logger.e("Required Activity/Service/Permission Not Declared in AndroidManifest.xml");
			dispatchError(4002);
			return;
		}
		permissionsOk = true;
		AdManager.executor.execute(new Runnable() { // 初始化放到子线程中
			@Override
			public void run() {
				// A failed initialize, or an exception while getting the factory, falls through to
				// the code 2001 error at the end of run.
				if (AdManager.getInstance().initialize(context, appId)) {
					try {
						final AdViewFactory factory = AdManager.getInstance()
								.getPluginManager().getAdViewFactory();
						new Handler(Looper.getMainLooper()).post(new Runnable() { // 在主线程中创建 VideoAdController 对象
							@Override
							public void run() {
								try {
									if(factory!=null){
										// coreReady is set only after core is assigned, so a
										// reader that sees coreReady true also sees the
										// controller.
										core = factory.getVideoAdController(context, appId, posId, new ListenerAdapter(listener));
										coreReady = true;
										// This replays a load requested while startup was still
										// running; loadPending is not cleared afterwards.
										if(loadPending) {
											loadAD(); // 将在资源加载过程中 pending 的 AD 请求发出
										}
									}else{
										dispatchError(2001);
									}
								} catch (Throwable e){
									Logger.e("Exception while init Core", e);
									dispatchError(2001);
								}
							}
						});
						// Returning here skips the fallback 2001 error, which is only for failures
						// before the post.
						return;
					} catch (Throwable e) {
						Logger.e("Exception while init Reward Video AD Core", e);
					}
				}
				dispatchError(2001);
			}
		});
	}

	/**
	 * Posting to the main looper makes onError run on the main thread even when startup fails on
	 * the executor thread.
	 */
	final void dispatchError(final int code) {
		new Handler(Looper.getMainLooper()).post(new Runnable() { // 放到主线程抛错误
			@Override
			public void run() {
				if (listener != null) {
					listener.onError(CommUtil.getAdError(code));
				}
			}
		});
	}

	public void loadAD() {
		if(!paramsValid || !permissionsOk) {
			Logger.e("AD init Params OR Context error, details in logs produced while init RewardVideoAD");
			return;
		}
		// Before the controller exists, the request is only flagged. It is sent once the
		// main-thread post creates the controller.
		if(!coreReady) { // 核心没有准备好的时候，进行下缓存
			loadPending = true;
		} else if(core != null) {
			core.loadAd();
		} else {
			Logger.e("RewardVideo AD Init error, see more logs");
		}
	}

	/**
	 * Before the controller is created, this only logs and shows nothing.
	 */
	public void showAD() {
		if (core != null) {
			core.showAd();
		} else {
			Logger.e("please invoke showAD method after callback \"onADLoad\" ");
		}
	}

	/**
	 * Returns 0 while no controller exists.
	 */
	public long getExpireTimestamp() {
		if (core != null) {
			return core.getExpireTimestamp();
		} else {
			Logger.e("please invoke getExpireTimestamp method after callback \"onADLoad\" ");
			return 0;
		}
	}

	public boolean hasShown() {
		if (core != null) {
			return core.hasShown();
		} else {
			Logger.e("please invoke hasShown method after callback \"onADLoad\" ");
			return false;
		}
	}

	/**
	 * Maps AdEvent type codes 1 to 9 onto RewardVideoADListener calls; any other type is ignored.
	 */
	public static class ListenerAdapter implements ADListener {

		public static final int TYPE_AD_LOAD = 1;
		public static final int TYPE_VIDEO_CACHE = 2;
		public static final int TYPE_AD_SHOW = 3;
		public static final int TYPE_AD_EXPOSE = 4;
		public static final int TYPE_AD_CLICK = 5;
		public static final int TYPE_AD_CLOSE = 6;
		public static final int TYPE_VIDEO_COMPLETE = 7;
		public static final int TYPE_REWARD = 8;
		public static final int TYPE_ERROR = 9;

		public ListenerAdapter(RewardVideoADListener listener){
			this.listener = listener;
		}

		public RewardVideoADListener listener;

		@Override
		public void onEvent(AdEvent event) {
			switch (event.getType()) {
				case TYPE_AD_LOAD:
					listener.onADLoad();
					break;
				case TYPE_VIDEO_CACHE:
					listener.onVideoCached();
					break;
				case TYPE_AD_SHOW:
					listener.onADShow();
					break;
				case TYPE_AD_EXPOSE:
					listener.onADExpose();
					break;
				case TYPE_AD_CLICK:
					listener.onADClick();
					break;
				case TYPE_AD_CLOSE:
					listener.onADClose();
					break;
				case TYPE_VIDEO_COMPLETE:
					listener.onVideoComplete();
					break;
				case TYPE_REWARD:
					listener.onReward();
					break;
				// An error event is forwarded only if it carries exactly one Integer code; any
				// other params shape is dropped.
				case TYPE_ERROR:
					Object[] params = event.getParams();
					if (params.length == 1) {
						Object param = params[0];
						if (param instanceof Integer) {
							listener.onError(CommUtil.getAdError((Integer) param));
						}
					}
					break;
			}
		}
	}
}
