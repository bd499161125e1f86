package com.qq.e.comm.proxy;

import java.util.List;

public abstract interface FeedAdView extends PolicyListener {	
	/**
	 * The parameter name is misspelled, but it is the column count.
	 */
	public abstract void setColumnCount(int clolumnCount);
	public abstract void setKeywords(List<String> keywordList);
}
