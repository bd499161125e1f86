/*
 * Abstract RelativeLayout that is itself the view. Subclasses implement the fetch delay, the
 * listener and fetchAndShowIn, and the constructor passes only the Context to the layout.
 */
package com.qq.e.comm.proxy;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.qq.e.comm.listener.ADListener;

public abstract class SPVI extends RelativeLayout {
	public SPVI(Context context, String appid, String posId) {
		super(context);
	}

	public abstract void setFetchDelay(int fetchDelay);

	public abstract void setAdListener(ADListener listener);

	public abstract void fetchAndShowIn(ViewGroup container);

}
