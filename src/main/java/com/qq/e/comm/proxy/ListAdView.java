package com.qq.e.comm.proxy;

import java.util.List;

public abstract interface ListAdView extends PolicyListener {
	/**
	 * Despite its name, the columnCount argument sets the ad count.
	 */
	public abstract void setAdCount(int columnCount);

	public abstract void setKeywords(List<String> keywordList);
}
