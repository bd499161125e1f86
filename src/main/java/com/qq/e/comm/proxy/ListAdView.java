/*
 * Policy-aware list ad that takes an ad count and a keyword list.
 */
package com.qq.e.comm.proxy;

import java.util.List;

public abstract interface ListAdView extends PolicyListener {
	public abstract void setAdCount(int count);

	public abstract void setKeywords(List<String> keywordList);
}
