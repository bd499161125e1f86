/*
 * Receives an integer policy and a download-confirmation policy; five ad interfaces in this
 * package extend it.
 */
package com.qq.e.comm.proxy;

import com.qq.e.ads.cfg.DownAPPConfirmPolicy;

public interface PolicyListener {
	public void setPolicy(int policy);
	void setDownAPPConfirmPolicy(DownAPPConfirmPolicy policy);
}
