/*
 * Holds one HTTP request's URL, method, raw body or name/value pairs, headers, query parameters,
 * timeouts, priority and cacheable flag, and leaves createResponse to subclasses. getFullUrl
 * rebuilds the URL from getUrl and the query map each time it is called, so parameters added later
 * still appear in it.
 */
package com.qq.e.comm.net.request;

import android.net.Uri;

import com.qq.e.comm.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.NameValuePair;

public abstract class BaseRequest implements Request {
	private int priority;
	private String url;
	private Method method;
	private int connectTimeout;
	private int readTimeout;
	/**
	 * Defaults to true; the int fields above start at 0 until their setters run.
	 */
	private boolean cacheable = true;
	private Map<String, String> headerMap = new HashMap<String, String>();
	private Map<String, String> paramMap = new HashMap<String, String>();
	/**
	 * These live read-only views are returned by getHeaders and getQueryParams, so callers see
	 * later additions but cannot change the maps.
	 */
	private Map<String, String> headersView = Collections
			.unmodifiableMap(headerMap);
	private Map<String, String> paramsView = Collections
			.unmodifiableMap(paramMap);
	private byte[] body;
	private ArrayList<NameValuePair> params;
	
	public BaseRequest(String url, Method method, byte[] body) {
		this.url = url;
		this.method = method;
		if (body != null) {
			// Copied so later edits to the caller's array leave the stored body unchanged.
			this.body = body.clone();
		} else {
			this.body = null;
		}
	}
	
	public BaseRequest(String url, ArrayList<NameValuePair> params, Method method) {
		this.url = url;
		this.method = method;
		this.params = params;
	}

	@Override
	public int getConnectTimeout() {
		return connectTimeout;
	}

	@Override
	public int getReadTimeout() {
		return readTimeout;
	}

	@Override
	public boolean isCacheable() {
		return cacheable;
	}

	@Override
	public byte[] getBody() throws Exception{
		return body;
	}

	@Override
	public ArrayList<NameValuePair> getParams() {
		return params;
	}

	@Override
	public Method getMethod() {
		return method;
	}

	@Override
	public Map<String, String> getQueryParams() {
		return paramsView;
	}

	@Override
	public String getFullUrl() {
		String fullUrl;
		if (getQueryParams().isEmpty()) {
			fullUrl = getUrl();
		} else {
			Uri.Builder builder = Uri.parse(getUrl()).buildUpon();
			for (Map.Entry<String, String> param : getQueryParams().entrySet()) {
				builder.appendQueryParameter(param.getKey(), param.getValue());
			}
			fullUrl = builder.build().toString();
		}
		return fullUrl;
	}

	@Override
	public void addHeader(String key, String value) {
		// Pairs that StringUtil.isEmpty rejects are dropped silently, and a repeated key replaces
		// the earlier value.
		if (!StringUtil.isEmpty(key) && !StringUtil.isEmpty(value)) {
			headerMap.put(key, value);
		}
	}

	public void setCacheable(boolean cacheable) {
		this.cacheable = cacheable;
	}

	@Override
	public Map<String, String> getHeaders() {
		return headersView;
	}

	@Override
	public int getPriority() {
		return priority;
	}

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	@Override
	public void setReadTimeout(int readTimeout) {
		this.readTimeout = readTimeout;
	}
	
	public void setPriority(int priority) {
		this.priority = priority;
	}

	@Override
	public void addParam(String key, String value) {
		// Unlike addHeader, no emptiness check is made here, and a repeated key overwrites the
		// earlier value.
		paramMap.put(key, value);
	}

}
