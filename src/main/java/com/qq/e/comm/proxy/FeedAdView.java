/*
 * Policy-aware feed ad that takes a column count and a keyword list.
 */
package com.qq.e.comm.proxy;

import java.util.List;

public abstract interface FeedAdView extends PolicyListener {	
	public abstract void setColumnCount(int columnCount);
	public abstract void setKeywords(List<String> keywordList);
}
